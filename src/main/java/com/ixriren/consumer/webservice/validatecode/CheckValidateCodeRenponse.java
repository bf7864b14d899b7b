/*
 * Turns the reply to a code check into a status code: parseSoapObject reads the first property as
 * a string and sets result to 0 only when it equals "true".
 */
package com.ixriren.consumer.webservice.validatecode;

import android.util.Log;

import com.ixriren.consumer.webservice.engine.soap.Response;

import org.ksoap2.serialization.SoapObject;

public class CheckValidateCodeRenponse extends Response {

    public static final String TAG = CheckValidateCodeRenponse.class.getSimpleName();

    /**
     * -1 covers both a failed check and a reply not yet parsed.
     */
    public int result = -1;

    public CheckValidateCodeRenponse(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public void parseSoapObject() {
        Log.e(TAG, "soapObj.getPropertyCount()---->" + soapObj.toString());

        String jsonStr = soapObj.getPropertyAsString(0);
        Log.i(TAG, "Look at target data,you can analysis,and content means : " + jsonStr);
        if ("true".equals(jsonStr)) {
            result = 0;
        }
    }

    public int getResult() {
        return result;
    }
}
