/*
 * Bottom popup offering camera, file and cancel choices. The constructor inflates the layout,
 * wires the buttons and creates a full-screen PopupWindow. show attaches the content, a
 * translucent backdrop and an animation style, then displays it at the bottom of the given view's
 * window. Cancel or dismiss() null the window, after which show does nothing.
 */
package com.ixriren.consumer.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixriren.consumer.R;

public class SelectMioDialog {
	/**
	 * Receives the user's choice; camera and file taps call it without closing the popup, so
	 * closing is left to the implementer through dismiss.
	 */
	public interface IConnect {
		public void onCamera();
		public void onFile();
	}
	private View mContentView;
	private TextView mCancleView;
	private TextView camera_btn;
	private TextView file_btn;
	private PopupWindow mPopupWindow;
	private IConnect connect;
	
	
	public SelectMioDialog(Context context,IConnect mConnect) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContentView = inflater.inflate(R.layout.buttom_dialog, null);
		mCancleView = (TextView) mContentView.findViewById(R.id.dialog_cancel);
		camera_btn = (TextView) mContentView.findViewById(R.id.camera_btn);
		file_btn = (TextView) mContentView.findViewById(R.id.file_btn);
		initMioList(context,mConnect); // 初始化按钮事件
		// Match-parent size lets the translucent backdrop set in show cover the whole screen
		// behind the buttons.
		mPopupWindow = new PopupWindow(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
	}
	
	/**
	 * Only acts while the popup is showing, so calling it on a hidden popup keeps the window
	 * usable by show.
	 */
	public void dismiss() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
	}

	public void show(View view) {
		if (mPopupWindow != null) {
			mPopupWindow.setContentView(mContentView);
			mPopupWindow.setAnimationStyle(R.style.AnimBottom);
			ColorDrawable dw = new ColorDrawable(0xB0000000);
			mPopupWindow.setBackgroundDrawable(dw);
			mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}
	
	/**
	 * 初始化按钮事件
	 */
	private void initMioList(Context context, IConnect mConnect) {
		setConnect(mConnect);

		mCancleView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPopupWindow != null) {
					mPopupWindow.dismiss();
					mPopupWindow = null;
				}
			}
		});
		camera_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Looked up at click time, so a later setConnect takes effect for listeners
				// already attached.
				if(getConnect()!=null){
					getConnect().onCamera();
				}
			}
		});
		file_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(getConnect()!=null){
					getConnect().onFile();
				}
			}
		});
	}

	public IConnect getConnect() {
		return connect;
	}

	public void setConnect(IConnect connect) {
		this.connect = connect;
	}
}
