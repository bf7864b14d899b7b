/*
 * Builds and sends the upfilebyte SOAP call, which carries file content together with its
 * extension. The constructor stores the handler and both values. getSOAPResponse then builds the
 * envelope through createRequest and passes it to sendSOAPRequest, so both values must be set
 * before that call.
 */
package com.ixriren.consumer.webservice.upfile;

import android.os.Handler;
import android.util.Log;

import com.ixriren.consumer.webservice.engine.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class UploadFileRequest extends Request {

    public static final String TAG = UploadFileRequest.class.getSimpleName();
    public static String nameSpace = "http://tempuri.org/";
    public static String methodName = "upfilebyte";

    private String fileContent;
    private String ext = "";

    public UploadFileRequest(Handler handler, String FileBase, String ext) {
        super(nameSpace, methodName, "");
        setHandler(handler);
        this.fileContent = FileBase;
        this.ext = ext;

    }


    /**
     * Parameters are added by name as FileBase, ext and key. The envelope uses SOAP 1.2 with the
     * dotNet flag set, which ksoap2 needs for a .NET-style service.
     */
    private SoapSerializationEnvelope createRequest() {
        SoapObject rpc = new SoapObject(nameSpace, methodName);
        rpc.addProperty("FileBase", fileContent);
        rpc.addProperty("ext", ext);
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
