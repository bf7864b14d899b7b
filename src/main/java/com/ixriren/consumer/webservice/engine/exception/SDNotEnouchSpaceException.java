/*
 * Checked exception for insufficient SD card space; getMessage returns the text given to the
 * constructor instead of the superclass message.
 */
package com.ixriren.consumer.webservice.engine.exception;

/**
 * SD卡内存不足异常
 *
 */
public class SDNotEnouchSpaceException extends Exception{
	private static final long serialVersionUID = 7858795653845336668L;
	
	private String msg = null;
	public SDNotEnouchSpaceException(String msg){
		this.msg = msg;
	}
	public String getMessage(){
		return msg;
	}
		
}
