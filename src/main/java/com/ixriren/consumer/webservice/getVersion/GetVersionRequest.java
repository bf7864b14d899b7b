/*
 * Builds and sends the getVersion SOAP call with no caller input. The constructor passes the
 * Handler to the Request base, and getSOAPResponse sends the envelope from createRequest through
 * sendSOAPRequest, logging exceptions under TAG.
 */
package com.ixriren.consumer.webservice.getVersion;

import android.os.Handler;
import android.util.Log;

import com.ixriren.consumer.webservice.engine.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 类说明：   获取版本号请求
 */
public class GetVersionRequest extends Request {

	public static final String TAG = GetVersionRequest.class.getSimpleName();
	public static String nameSpace = "http://tempuri.org/";
	public static String methodName = "getVersion";

	public GetVersionRequest(Handler handler) {
		super(nameSpace, methodName, "");
		setHandler(handler);
	}

	private SoapSerializationEnvelope createRequest() {
		SoapObject soap = new SoapObject(nameSpace, methodName);

		// The call carries only a constant key property, in a SOAP 1.2 envelope with dotNet set
		// for the .NET-style form ksoap2 writes.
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
