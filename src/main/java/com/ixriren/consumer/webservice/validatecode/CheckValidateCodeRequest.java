/*
 * Sends the CheckValidateCode SOAP call with a phone number and the code entered for it. The
 * constructor stores the handler and both values. getSOAPResponse builds the envelope through
 * createRequest and passes it to sendSOAPRequest.
 */
package com.ixriren.consumer.webservice.validatecode;

import android.os.Handler;
import android.util.Log;

import com.ixriren.consumer.webservice.engine.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class CheckValidateCodeRequest extends Request {

    public static final String TAG = CheckValidateCodeRequest.class.getSimpleName();
    public static String nameSpace = "http://tempuri.org/";
    public static String methodName = "CheckValidateCode";

    /**
     * The mKey fields hold the property names the service expects; each value is sent under its
     * paired name.
     */
    private String striPhone = "";
    private String mKeyiPhone = "iPhone";

    private String strValidateCode = "";
    private String mKeyValidateCode = "ValidateCode";

    public CheckValidateCodeRequest(Handler handler, String iPhone, String ValidateCode) {
        super(nameSpace, methodName, "");
        setHandler(handler);
        this.striPhone = iPhone;
        this.strValidateCode = ValidateCode;

    }


    /**
     * Properties go in the order iPhone, ValidateCode, key, inside a SOAP 1.2 envelope with the
     * dotNet flag set.
     */
    private SoapSerializationEnvelope createRequest() {
        SoapObject rpc = new SoapObject(nameSpace, methodName);
        rpc.addProperty(mKeyiPhone, striPhone);
        rpc.addProperty(mKeyValidateCode, strValidateCode);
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
