/*
 * Callback interface that receives each argument SysRecObservable broadcasts through update.
 */
package com.ixriren.consumer.webservice.engine.receiver;

/**
 * 系统广播接受者的观察者接口
 */
public interface SysRecObserver {

    void update(Object arg);
}
