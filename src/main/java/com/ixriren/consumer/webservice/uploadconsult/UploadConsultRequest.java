/*
 * Sends the saveConsultData SOAP call carrying a consultation form. UploadQuestion holds the form
 * and is filled through its setters; its EmptyMsg lets the caller check the three required fields
 * before sending. The constructor keeps the handler and the form. getSOAPResponse builds the
 * envelope through createRequest from the form's current values and hands it to sendSOAPRequest.
 */
package com.ixriren.consumer.webservice.uploadconsult;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.ixriren.consumer.webservice.engine.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class UploadConsultRequest extends Request {

    public static final String TAG = UploadConsultRequest.class.getSimpleName();
    public static String nameSpace = "http://tempuri.org/";
    public static String methodName = "saveConsultData";

    /**
     * Read only when createRequest runs, so changes made to the form after construction but before
     * getSOAPResponse are still sent. A null form makes createRequest throw, and getSOAPResponse
     * only logs that exception.
     */
    private UploadQuestion question;

    public UploadConsultRequest(Handler handler, UploadQuestion question) {
        super(nameSpace, methodName, "");
        setHandler(handler);
        this.question = question;

    }


    /**
     * The area value is fixed rather than taken from the form. The other values are copied
     * straight from the getters, so any field that was never set is passed as null.
     */
    private SoapSerializationEnvelope createRequest() {
        SoapObject rpc = new SoapObject(nameSpace, methodName);
        rpc.addProperty("key", "YOUR_SERVICE_KEY");
        rpc.addProperty("ca_Area", "D0000105");
        rpc.addProperty("ca_BS_Name", question.getCa_BS_Name());
        rpc.addProperty("ca_BS_Address", question.getCa_BS_Address());
        rpc.addProperty("ca_TS_Name", question.getCa_TS_Name());
        rpc.addProperty("ca_TS_Phone", question.getCa_TS_Phone());
        rpc.addProperty("ca_SP_Content", question.getCa_SP_Content());
        rpc.addProperty("ca_TS_Sex", question.getCa_TS_Sex());
        rpc.addProperty("iphoneCode", question.getIphoneCode());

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

    /**
     * Plain holder for the form fields; only EmptyMsg contains logic.
     */
    public static class UploadQuestion {
        private String ca_BS_Name;
        private String ca_BS_Address;
        private String ca_TS_Name;
        private String ca_TS_Phone;
        private String ca_SP_Content;
        private String ca_TS_Sex;

        private String iphoneCode;

        /**
         * Checks name, then phone, then content, and returns the label of the first one that is
         * null or empty, or null when all three are filled. For example, an empty name and an
         * empty phone yield only the name label. Business name, address, sex and iphoneCode are
         * never checked.
         */
        public String EmptyMsg() {
            String msg = null;
            if (TextUtils.isEmpty(ca_TS_Name)) {
                msg = "姓名";
            } else if (TextUtils.isEmpty(ca_TS_Phone)) {
                msg = "手机号码";
            } else if (TextUtils.isEmpty(ca_SP_Content)) {
                msg = "咨询内容";
            }

            return msg;
        }

        public String getCa_TS_Sex() {
            return ca_TS_Sex;
        }

        public void setCa_TS_Sex(String ca_TS_Sex) {
            this.ca_TS_Sex = ca_TS_Sex;
        }

        public String getCa_BS_Name() {
            return ca_BS_Name;
        }

        public void setCa_BS_Name(String ca_BS_Name) {
            this.ca_BS_Name = ca_BS_Name;
        }

        public String getCa_BS_Address() {
            return ca_BS_Address;
        }

        public void setCa_BS_Address(String ca_BS_Address) {
            this.ca_BS_Address = ca_BS_Address;
        }

        public String getCa_TS_Name() {
            return ca_TS_Name;
        }

        public void setCa_TS_Name(String ca_TS_Name) {
            this.ca_TS_Name = ca_TS_Name;
        }

        public String getCa_TS_Phone() {
            return ca_TS_Phone;
        }

        public void setCa_TS_Phone(String ca_TS_Phone) {
            this.ca_TS_Phone = ca_TS_Phone;
        }

        public String getCa_SP_Content() {
            return ca_SP_Content;
        }

        public void setCa_SP_Content(String ca_SP_Content) {
            this.ca_SP_Content = ca_SP_Content;
        }

        public String getIphoneCode() {
            return iphoneCode;
        }

        public void setIphoneCode(String iphoneCode) {
            this.iphoneCode = iphoneCode;
        }
    }
}
