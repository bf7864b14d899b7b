/*
 * Builds and sends the getUpdateFile SOAP call with no caller input. The constructor stores the
 * Handler through setHandler, and getSOAPResponse sends the envelope from createRequest via
 * sendSOAPRequest, logging any thrown exception instead of passing it up.
 */
package com.ixriren.consumer.webservice.getapk;

import android.os.Handler;
import android.util.Log;

import com.ixriren.consumer.webservice.engine.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GetUpdateFileRequest extends Request {

	public static final String TAG = GetUpdateFileRequest.class.getSimpleName();
	public static String nameSpace = "http://tempuri.org/";
	public static String methodName = "getUpdateFile";

	public GetUpdateFileRequest(Handler handler) {
		super(nameSpace, methodName, "");
		setHandler(handler);
	}

	private SoapSerializationEnvelope createRequest() {
		SoapObject soap = new SoapObject(nameSpace, methodName);
		// Only a constant key property is sent, inside a SOAP 1.2 envelope with dotNet set for the
		// .NET-style form ksoap2 writes.
		soap.addProperty("key", "SERVICE_KEY_PLACEHOLDER");
		SoapSerializationEnvelope sse = new SoapSerializationEnvelope(
				SoapEnvelope.VER12);
		sse.dotNet = true;
		sse.setOutputSoapObject(soap);
		return sse;
	}

	@Override
	public void getSOAPResponse() {
		try {
			sendSOAPRequest(createRequest());
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}

	}

}
