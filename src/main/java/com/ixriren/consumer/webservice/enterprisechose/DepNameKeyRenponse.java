/*
 * Reads the first property of the reply as text into result; getResult splits it at each comma, so
 * a reply "a,b,c" gives three strings: a, b and c.
 */
package com.ixriren.consumer.webservice.enterprisechose;

import android.util.Log;

import com.ixriren.consumer.webservice.engine.soap.Response;

import org.ksoap2.serialization.SoapObject;

public class DepNameKeyRenponse extends Response {
	public static final String TAG = DepNameKeyRenponse.class.getSimpleName();

	public DepNameKeyRenponse(SoapObject soapObject) {
		super(soapObject);
	}

	public String result = "";

	@Override
	public void parseSoapObject() {
		Log.e(TAG, "soapObj.getPropertyCount()---->" + soapObj.toString());
		result = soapObj.getPropertyAsString(0);
	}

	public String[] getResult() {

		return result.split(",");
	}

}
