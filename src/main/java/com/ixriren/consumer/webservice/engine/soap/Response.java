/*
 * Holds a SoapObject; subclasses implement parseSoapObject to pull their fields from it.
 */
package com.ixriren.consumer.webservice.engine.soap;

import org.ksoap2.serialization.SoapObject;

/**
 * WebService回传数据解析基类
 */
public abstract class Response {
    protected SoapObject soapObj;

    public Response(SoapObject soapObj) {
        this.soapObj = soapObj;
    }

    protected abstract void parseSoapObject();
}
