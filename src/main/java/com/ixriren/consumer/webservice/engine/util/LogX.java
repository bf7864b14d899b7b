/*
 * Writes every trace message at Android's debug level under the caller's tag.
 */
package com.ixriren.consumer.webservice.engine.util;

import android.util.Log;

/**
 * 日志输出
 */
public class LogX {

	public static void trace(String tag, String msg) {
		Log.d(tag, msg);
	}
}
