/*
 * Builds and shows the loading dialog at once. The returned instance is the only handle for
 * closing it, so the caller must keep it.
 */
package com.ixriren.consumer.util;

import android.app.Dialog;
import android.content.Context;

import com.ixriren.consumer.R;

public class Utils {

	/**
	 * 显示不可取消的加载框，由调用者关闭
	 */
	public static Dialog showOnlyProgressDialog(Context context) {
		Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(R.layout.ui_progress_dialog);
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}
}
