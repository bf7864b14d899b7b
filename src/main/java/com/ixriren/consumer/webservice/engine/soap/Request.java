/*
 * Base class for SOAP web-service calls. It holds the namespace, method name and interface path,
 * builds the SoapObject and the header elements, and queues a ConnectionTask with ConnectionLogic.
 * As that task's IStatusListener, it turns timeouts, connection errors and parse errors into
 * Handler messages with code 520, 500 or 291. setHandler must be called before sendSOAPRequest, or
 * nothing is queued.
 */
package com.ixriren.consumer.webservice.engine.soap;

import android.os.Handler;
import android.util.Log;

import com.ixriren.consumer.webservice.engine.Engine;
import com.ixriren.consumer.webservice.engine.http.ConnectionLogic;
import com.ixriren.consumer.webservice.engine.http.ConnectionTask;
import com.ixriren.consumer.webservice.engine.http.IStatusListener;
import com.ixriren.consumer.webservice.engine.util.LogX;
import com.ixriren.consumer.webservice.engine.util.Util;

import java.net.SocketTimeoutException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

/**
 * WebService请求的基类
 * <p>
 * 提供两种方式的Request：
 * <p>
 * 1、通过子类设置method、namespace; 
 * 2、外部代码设置方式，保证method在namespace中的唯一性
 */
public class Request implements IStatusListener {
    private static final String TAG = "engine Request";
    protected String methodName; // Soap服务方法名
    protected String nameSpace; // Soap服务的NameSpace名称
    protected String interfaceUrl;//url
    /**
     * Receives every error message and also gates sendSOAPRequest.
     */
    private Handler handler; //发送请求的消息回调

    /**
     * Leaves all three fields null, so checkSoapObject fails until they are set.
     */
    public Request(){
    }

    public Request(String nameSpace, String methodName,String interfaceUrl) {
        this.methodName = methodName;
        this.nameSpace = nameSpace;
        this.interfaceUrl = interfaceUrl;
    }

    /**
     * Logs, then throws IllegalArgumentException when any of methodName, nameSpace or interfaceUrl
     * is null.
     */
    protected void checkSoapObject() throws Exception {
        if (methodName == null || nameSpace == null || interfaceUrl == null) {
            Log.e(TAG, "Request: header parameter is error");
            throw new IllegalArgumentException("Request: header parameter is error");
        }
    }

    /**
     * 创建构造SoapObject,用于序列化对象
     * 
     * @return
     */
    protected SoapObject createSoapObject() {
        return new SoapObject(nameSpace, methodName);
    }

    public void getSOAPResponse() throws Exception {
    }

    /**
     * 异步发送Soap包请求，将请求加入连接队列
     * 
     * @param req
     * @throws Exception
     */
    public void sendSOAPRequest(SoapSerializationEnvelope req) throws Exception {
        // With no handler there is nowhere to deliver results, so the request is only logged and
        // never queued.
        if(handler == null){
            Log.e(TAG, "the hanler is null. please use setHandler first!");
        }else {
            // The URL is the engine's web-service base URL with interfaceUrl appended, 60*1000 is
            // the timeout argument, and this object becomes the task's status listener.
            ConnectionTask ct = new ConnectionTask(this, 60*1000, handler, Engine.getInstance().getWebServiceUrl() + interfaceUrl);
            ct.setEnvelope(req);
            ConnectionLogic.getInstance().addRequest(ct);
        }
    }
    
    /**
     * 设置回调handler
     * @param handler
     */
    public void setHandler(Handler handler){
        this.handler = handler;
    }

    /**
     * 获取请求数据的超时回调
     */
    @Override
    public void onTimeOut(int responseCode, String message) {
        // The message text travels as the Message obj under code 520, the same code onConnError
        // uses for SocketTimeoutException.
        Log.e(TAG, "message " + message);
        if (handler != null){
        	handler.sendMessage(handler.obtainMessage(520, message));
        }
    }

    /**
     * 网络异常
     */
    @Override
    public void onConnError(int responseCode, Exception e) {
        LogX.trace(TAG, "message: " + e.toString());
        if (handler != null) {
        	// Socket timeouts share code 520 with onTimeOut, and any other exception becomes 500;
        	// in both cases the exception's string is the obj.
        	if(e instanceof SocketTimeoutException){
        		handler.sendMessage(handler.obtainMessage(520, e.toString()));
        		LogX.trace(TAG, "message: NETWORK_TIMEOUT_ERROR ");
        	} else {
        		handler.sendMessage(handler.obtainMessage(500, e.toString()));
        		LogX.trace(TAG, "message: NETWORK_ERROR ");
        	}
        }
    }

    /**
     * 解析数据异常
     */
    @Override
    public void onDataParseError(int responseCode, String errResult) {
        LogX.trace(TAG, "message: " + errResult);

        // Matching ignores case because the text is lowercased first. The SOAP fault test runs
        // before the auth test, so text containing both "soap:server" and "authenerror" yields
        // 500, not 291.
        String errLower = errResult.toLowerCase();

        if (errLower.indexOf("soap:client") != -1
                || errLower.indexOf("soap:server") != -1) {
            if (handler != null) {
                handler.sendMessage(handler.obtainMessage(500, ""));
                LogX.trace(TAG, "message: NETWORK_ERROR ");
            }
        } else if (errLower.indexOf("authenerror") != -1) {
            if (handler != null) {
                handler.sendMessage(handler.obtainMessage(291, ""));
                LogX.trace(TAG, "message: MSG_SSOID_FAILED ");
            }
        } else {
            // Unrecognised errors also map to 500, so only an authentication error gets its own
            // code.
            if (handler != null) {
                handler.sendMessage(handler.obtainMessage(500, ""));
                LogX.trace(TAG, "else message: NETWORK_ERROR ");
            }
        }

    }

    /**
     * 创建SOAP Header
     * 
     * @return
     */
    public Element[] createHeader() {
        // Builds four elements in fixed order: authenType set to "0", a digits-only timestamp, the
        // engine's service code, and its ssoid as authenToken.
        Element authType = new Element();

        authType.setName("authenType");
        authType.addChild(Node.TEXT, "0");

        Element timestamp = new Element();
        timestamp.setName("timestamp");
        timestamp.addChild(Node.TEXT, getFormatTime(Util.getTime()));

        Element serviceCodeHead = new Element();
        serviceCodeHead.setName("serviceCode");
        serviceCodeHead.addChild(Node.TEXT, Engine.getInstance().getServiceCode());

        Element authenToken = new Element();
        authenToken.setName("authenToken");
        authenToken.addChild(Node.TEXT, Engine.getInstance().getSsoid());

        return new Element[] {authType, timestamp, serviceCodeHead, authenToken };
    }

    /**
     * 从时间中提取出每个字符
     * 
     * @param strSysName
     * @return 服务器时间
     */
    public String getFormatTime(String strSysName) {
        char charTemp;
        StringBuffer buff = new StringBuffer();

        // Keeps only digit characters, in order; for example, "12:34:56" becomes "123456". An
        // input with no digits yields an empty string.
        for (int i = 0; i < strSysName.length(); i++) {
            charTemp = strSysName.charAt(i);
            if (Character.isDigit(charTemp))// 如果是数字的话
            {
                buff.append(String.valueOf(charTemp)); // 处理后台能读懂的时间格式
            }
        }
        return buff.toString();
    }
    
    public String createVcode(String timestamp ){
    	return null;
    }
    
    /**
     * 获取用于算法的字符串
     * @return
     */
    public String  getSHA512Key(){
         return "GIMIS";
    }
    
}
