/*
 * Callbacks for reporting request failures, timeouts and data parse errors, each with a response
 * code.
 */
package com.ixriren.consumer.webservice.engine.http;

/**
 * 网络访问状态接口，用于处理网络错误和超时
 *
 */
public interface IStatusListener {

	public void onConnError(int responseCode, Exception err);
		
	public void onTimeOut(int responseCode,String message);
	
	public void onDataParseError(int responseCode, String object);
	
	
}
