package com.ixriren.consumer;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
