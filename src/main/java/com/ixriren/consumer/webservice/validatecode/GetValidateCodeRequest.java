/*
 * Sends the GetValidateCode SOAP call for one phone number. The constructor stores the handler and
 * the number. getSOAPResponse builds the envelope through createRequest and passes it to
 * sendSOAPRequest, logging any exception instead of rethrowing it.
 */
package com.ixriren.consumer.webservice.validatecode;

import android.os.Handler;
import android.util.Log;

import com.ixriren.consumer.webservice.engine.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GetValidateCodeRequest extends Request {

    public static final String TAG = GetValidateCodeRequest.class.getSimpleName();
    public static String nameSpace = "http://tempuri.org/";
    public static String methodName = "GetValidateCode";

    private String striPhone = "";
    /**
     * Property name that the phone number is sent under.
     */
    private String mKeyiPhone = "iPhone";

    public GetValidateCodeRequest(Handler handler, String iPhone) {
        super(nameSpace, methodName, "");
        setHandler(handler);
        this.striPhone = iPhone;

    }


    /**
     * Adds the iPhone and key properties, then wraps them in a SOAP 1.2 envelope with dotNet set.
     */
    private SoapSerializationEnvelope createRequest() {
        SoapObject rpc = new SoapObject(nameSpace, methodName);
        rpc.addProperty(mKeyiPhone, striPhone);
        rpc.addProperty("key", "YOUR_SERVICE_KEY");

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(rpc);
        return envelope;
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
