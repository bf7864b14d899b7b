/*
 * Sends the getDeptList SOAP call, filtered by an area name and a name key given to the
 * constructor. createRequest puts both values into the envelope, and getSOAPResponse passes it to
 * the base sendSOAPRequest, logging rather than rethrowing any failure.
 */
package com.ixriren.consumer.webservice.enterprisechose;

import android.os.Handler;
import android.util.Log;

import com.ixriren.consumer.webservice.engine.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class DeptListRequest extends Request {

	public static final String TAG = DeptListRequest.class.getSimpleName();
	public static String nameSpace = "http://tempuri.org/";
	public static String methodName = "getDeptList";

	/**
	 * Each value field is paired with an m-prefixed field that holds the SOAP property name it is
	 * sent under.
	 */
	private String AreaName = "", mAreaName = "AreaName";
	private String DepNameKey = "", mDepNameKey = "DepNameKey";

	public DeptListRequest(Handler handler, String AreaName, String DepNameKey) {
		super(nameSpace, methodName, "");
		setHandler(handler);
	
		this.AreaName = AreaName;
		this.DepNameKey = DepNameKey;
	}

	private SoapSerializationEnvelope createRequest() {
		SoapObject soap = new SoapObject(nameSpace, methodName);

		soap.addProperty(mAreaName, AreaName);

		soap.addProperty(mDepNameKey, DepNameKey);
		// The key goes after the two filter values, and the properties are written into the
		// message in the order they are added.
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
