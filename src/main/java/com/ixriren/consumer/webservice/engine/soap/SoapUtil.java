package com.ixriren.consumer.webservice.engine.soap;

import org.ksoap2.serialization.SoapObject;

/**
 * SoapObject 封装方法
 * 
 * @filename SoapUtil.java
 */
public abstract class SoapUtil {

    /**
     * @description 根据名字从Soap对象获取属性
     * @param soapobject
     * @param name
     *            : 名字
     * @return
     */
    public static Object getPropertybyName(SoapObject soapobject, String name) {
        Object obj = null;
        if (soapobject != null) {
            try {
                // Any exception from the lookup, such as a missing name, is swallowed. Callers get
                // null both for a null object and for a failed lookup.
                obj = soapobject.getProperty(name);
            } catch (Exception e) {
            }
        }
        return obj;
    }

    /**
     * @description 根据索引从soap对象属性
     * @param soapobject
     * @param index
     *            : 索引
     * @return
     */
    public static Object getPropertybyIndex(SoapObject soapobject, int index) {
        Object obj = null;
        if (soapobject != null) {
            try {
                // An out-of-range index also yields null instead of throwing.
                obj = soapobject.getProperty(index);
            } catch (Exception e) {
            }
        }
        return obj;
    }
}
