/*
 * Turns a SOAP reply into a status code: parseSoapObject reads the first property as a string and
 * sets result to 0 only when it equals "true".
 */
package com.ixriren.consumer.webservice.uploadconsult;

import android.util.Log;

import com.ixriren.consumer.webservice.engine.soap.Response;

import org.ksoap2.serialization.SoapObject;

public class UploadConsultRenponse extends Response {

    public static final String TAG = UploadConsultRenponse.class.getSimpleName();

    /**
     * -1 means failure or not yet parsed; any reply other than "true" leaves it at -1.
     */
    public int result = -1;

    public UploadConsultRenponse(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public void parseSoapObject() {
        Log.e(TAG, "soapObj.getPropertyCount()---->" + soapObj.toString());

        String jsonStr = soapObj.getPropertyAsString(0);

        if("true".equals(jsonStr)){
            result = 0;
        }
    }

    public int getResult() {
        return result;
    }
}
