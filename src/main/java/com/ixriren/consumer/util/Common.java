/*
 * App-wide constants: a photo directory under external storage, created when the class first loads
 * if it is missing, and a result code for enterprise search.
 */
package com.ixriren.consumer.util;

import android.os.Environment;

import java.io.File;

public class Common {
	
	public static final String PHOTO_PATH = Environment
			.getExternalStorageDirectory().getPath() + "/szconsumer/photo";
	
	public static final int SEARCH_ENTERPRISE_RESULT = 1000;
	
	static{
        File dirFile = new File(PHOTO_PATH);
        if(!dirFile.exists()){
	        dirFile.mkdirs();
        }
	}
}
