/*
 * Checked exception for an absent or unmounted SD card; getMessage returns the string passed to
 * the constructor.
 */
package com.ixriren.consumer.webservice.engine.exception;

/**
 * SD卡不存在或未安装异常
 *
 */
public class SDUnavailableException extends Exception{
	private static final long serialVersionUID = 2861836167046501380L;
	
	private String msg = null;
	
	public SDUnavailableException(String msg){
		this.msg = msg;
	}
	public String getMessage(){
		return msg;
	}
		
}
