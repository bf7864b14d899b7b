/*
 * Keeps the first property of the getShare reply as text in result for getResult. A null value
 * leaves the starting empty string, so in that case getResult returns "" instead of null.
 */
package com.ixriren.consumer.webservice.getapk;

import android.util.Log;

import com.ixriren.consumer.webservice.engine.soap.Response;

import org.ksoap2.serialization.SoapObject;

public class GetShareRenponse extends Response {
	public static final String TAG = GetShareRenponse.class.getSimpleName();

	public GetShareRenponse(SoapObject soapObject) {
		super(soapObject);
	}

	String result = "";

	@Override
	public void parseSoapObject() {
		Log.e(TAG, "soapObj.getPropertyCount()---->" + soapObj.toString());
		
		 String jsonStr = soapObj.getPropertyAsString(0);
		 Log.i(TAG, "Look at target data,you can analysis,and content means : "+jsonStr);

		 if (jsonStr != null) {
			result = jsonStr;
		}
	}

	public String getResult() {
		return result;
	}

}
