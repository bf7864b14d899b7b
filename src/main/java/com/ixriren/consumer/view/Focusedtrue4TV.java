/*
 * TextView that reports itself focused at all times, regardless of real input focus, for any code
 * that checks isFocused.
 */
package com.ixriren.consumer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView 获取焦点状态
 * 
 */
public class Focusedtrue4TV extends TextView {

	public Focusedtrue4TV(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isFocused() {
		return true;
	}
}
