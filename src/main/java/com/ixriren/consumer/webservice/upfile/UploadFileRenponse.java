/*
 * Holds the reply to the file-upload SOAP call: parseSoapObject copies the first property of the
 * returned SoapObject into result, which getResult returns.
 */
package com.ixriren.consumer.webservice.upfile;

import com.ixriren.consumer.webservice.engine.soap.Response;

import org.ksoap2.serialization.SoapObject;

public class UploadFileRenponse extends Response {

    public static final String TAG = UploadFileRenponse.class.getSimpleName();
    /**
     * Stays empty until parseSoapObject runs.
     */
    public String result = "";


    public UploadFileRenponse(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public void parseSoapObject() {
            result = soapObj.getPropertyAsString(0);
    }

    public String getResult() {
        return result;
    }
}
