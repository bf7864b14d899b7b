/*
 * Turns the saveRegData reply into a status code. result starts at -1 and becomes 0 only when the
 * first property is exactly the text "true", so any other reply, such as "True" or an empty one,
 * reads as -1 through getResult.
 */
package com.ixriren.consumer.webservice.saveregdata;

import android.util.Log;

import com.ixriren.consumer.webservice.engine.soap.Response;

import org.ksoap2.serialization.SoapObject;

/**
 * 类说明：  保存注册信息返回
 */
public class RegDataRenponse extends Response {
	public static final String TAG = RegDataRenponse.class.getSimpleName();

	public RegDataRenponse(SoapObject soapObject) {
		super(soapObject);
	}

	public int result = -1;

	@Override
	public void parseSoapObject() {
		Log.e(TAG, "soapObj.getPropertyCount()---->" + soapObj.toString());
		
		 String jsonStr = soapObj.getPropertyAsString(0);
		 Log.i(TAG, "Look at target data,you can analysis,and content means : "+jsonStr);

		 if ("true".equals(jsonStr)) {
			result = 0;
		    }
	}

	public int getResult() {
		return result;
	}

}
