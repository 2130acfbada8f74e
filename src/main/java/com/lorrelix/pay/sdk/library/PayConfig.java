package com.lorrelix.pay.sdk.library;

public final class PayConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.lorrelix.pay.sdk.library";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final String BASE_URL = "https://api.pay-sdk.example/";
    public static final String PUBLISH_LISTENER_CLASS = "com.lorrelix.pay.sdk.publish.PayListenerImpl";
    public static final String CDN_URL = "http://cdn.pay-sdk.example/";
    public static final int UPDATE_VERSION = 601;
    public static final String UPDATE_LISTENER_CLASS = "com.lorrelix.pay.sdk.update.PayListenerImpl";
    public static final boolean FLAG_ENABLED = false;
}
