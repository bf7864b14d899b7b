/*
 * Builds and sends the getDepNameKey SOAP call, which takes no caller input. The constructor hands
 * the Handler to the Request base, and getSOAPResponse passes createRequest's envelope to
 * sendSOAPRequest, logging any exception instead of throwing it.
 */
package com.ixriren.consumer.webservice.enterprisechose;

import android.os.Handler;
import android.util.Log;

import com.ixriren.consumer.webservice.engine.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class DepNameKeyRequest extends Request {

	public static final String TAG = DepNameKeyRequest.class.getSimpleName();
	public static String nameSpace = "http://tempuri.org/";
	public static String methodName = "getDepNameKey";

	public DepNameKeyRequest(Handler handler) {
		super(nameSpace, methodName, "");
		setHandler(handler);
	}

	private SoapSerializationEnvelope createRequest() {
		SoapObject soap = new SoapObject(nameSpace, methodName);

		// The only argument is a constant key property.
		soap.addProperty("key", "SERVICE_KEY_PLACEHOLDER");
		SoapSerializationEnvelope sse = new SoapSerializationEnvelope(
				SoapEnvelope.VER12);
		// The envelope uses SOAP 1.2 with dotNet set, so ksoap2 serialises the call in the form a
		// .NET service reads.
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
