/*
 * Sends one RegData record to the saveRegData SOAP call. The constructor stores the handler and
 * the record, and createRequest copies each field into the envelope under the names held in
 * RegData's static constants. getSOAPResponse sends the envelope through the base class and logs
 * any failure.
 */
package com.ixriren.consumer.webservice.saveregdata;

import android.os.Handler;
import android.util.Log;

import com.ixriren.consumer.webservice.engine.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 
 * 类说明： 保存注册信息
 */
public class RegDataRequest extends Request {

	public static final String TAG = RegDataRequest.class.getSimpleName();
	public static String nameSpace = "http://tempuri.org/";
	public static String methodName = "saveRegData";
	
	
	/**
	 * Only a reference is kept, so the record is read when createRequest runs. Changes made after
	 * construction but before getSOAPResponse are included in what is sent.
	 */
	private RegData mRegData;

	/**
	 * saveRegData : 要保存的注册数据
	 * @param handler
	 */
	public RegDataRequest(Handler handler,RegData saveRegData) {
		super(nameSpace, methodName, "");
		setHandler(handler);
		this.mRegData=saveRegData;
	}

	private SoapSerializationEnvelope createRequest() {
		SoapObject soap = new SoapObject(nameSpace, methodName);

		// Properties are added in a fixed order, area first and phone code last, and are written
		// in that order. Values go in as they are, so an unset field is added as null instead of
		// being skipped. Required fields are not checked here; EmptyMsg has to be called before
		// this request is built.
		soap.addProperty(RegData.mCA_Area, mRegData.getCa_Area());
		soap.addProperty(RegData.mCA_BS_Name, mRegData.getCa_BS_Name());
		soap.addProperty(RegData.mCA_BS_Tel, mRegData.getCa_BS_Tel());
		soap.addProperty(RegData.mCA_BS_Address, mRegData.getCa_BS_Address());
		soap.addProperty(RegData.mCA_TS_Name, mRegData.getCa_TS_Name());
		// Type and sex come from int getters and are added as boxed numbers; a record whose
		// setters were never called sends 0 for both.
		soap.addProperty(RegData.mCA_TS_Type, mRegData.getCa_TS_Type());
		soap.addProperty(RegData.mCA_TS_Sex, mRegData.getCa_TS_Sex());
		soap.addProperty(RegData.mCA_TS_Phone, mRegData.getCa_TS_Phone());
		soap.addProperty(RegData.mCA_TS_Tel, mRegData.getCa_TS_Tel());
		soap.addProperty(RegData.mCA_TS_Email, mRegData.getCa_TS_Email());
		soap.addProperty(RegData.mCA_SP_Name, mRegData.getCa_SP_Name());
		soap.addProperty(RegData.mCA_SP_Brand, mRegData.getCa_SP_Brand());
		soap.addProperty(RegData.mCA_SP_Price, mRegData.getCa_SP_Price());
		soap.addProperty(RegData.mCA_SP_ConsuTime, mRegData.getCa_SP_ConsuTime());
		soap.addProperty(RegData.mCA_SP_DamTime, mRegData.getCa_SP_DamTime());
		soap.addProperty(RegData.mCA_SP_Content, mRegData.getCa_SP_Content());
		// The attachment fields use the cA_ getters, which match the constants' own spelling.
		soap.addProperty(RegData.mCA_SP_FJ1, mRegData.getcA_SP_FJ1());
		soap.addProperty(RegData.mCA_SP_FJ2, mRegData.getcA_SP_FJ2());
		soap.addProperty(RegData.mCA_SP_FJ3, mRegData.getcA_SP_FJ3());
		soap.addProperty(RegData.mIphoneCode, mRegData.getIphoneCode());
		
		// The constant key follows the record fields, and the envelope is SOAP 1.2 with dotNet
		// set, as in the other requests.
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
			// A null record makes createRequest throw here; like a send failure, it is caught and
			// logged under TAG, so the caller gets no exception.
			sendSOAPRequest(createRequest());
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}

	}

}
