/*
 * Formats the current time with a new SimpleDateFormat on every call, so no formatter is shared
 * between threads.
 */
package com.ixriren.consumer.webservice.engine.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 工具类
 */
public class Util {

	/**
	 * 当前时间，如 2014-05-20 12:34:56
	 */
	public static String getTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}
}
