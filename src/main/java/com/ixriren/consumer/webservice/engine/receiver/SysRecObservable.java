/*
 * Process-wide singleton that passes one argument to every registered SysRecObserver; adding
 * ignores null and duplicates, removing ignores unknown observers, and add, delete and notify all
 * lock the instance.
 */
package com.ixriren.consumer.webservice.engine.receiver;

import java.util.Vector;

/**
 * 
 * [系统广播接受者的观察者]
 */
public final class SysRecObservable {

    private static SysRecObservable instance = new SysRecObservable();

    private Vector<SysRecObserver> obs;

    private SysRecObservable() {
        obs = new Vector<SysRecObserver>();
    }

    public static synchronized SysRecObservable getInstance() {
        return instance;
    }

    public synchronized void addObserver(SysRecObserver o) {
        if (o != null && obs != null) {
            if (!obs.contains(o)) {
                obs.addElement(o);
            }
        }
    }

    public synchronized void deleteObserver(SysRecObserver o) {
        if (o != null && obs != null && !obs.isEmpty()) {
            if (obs.contains(o)) {
                obs.removeElement(o);
            }
        }
    }

    public void notifyObservers(Object arg) {

        synchronized (this) {
            // Runs from last to first, so the newest observer hears first, and each update runs
            // while the lock is held.
            for (int i = obs.size() - 1; i >= 0; i--) {
                obs.elementAt(i).update(arg);
            }
        }
    }

}
