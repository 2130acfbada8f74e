/*
 * Compile-time constants for this SDK build: flags, service endpoints, build details and version
 * codes. PayListenerImpl reads the version codes and EventManager sends BUILD_TIME and the version
 * codes with each upload. VERSION_CODE must stay between 100 and 999, or getSdkVersionName throws.
 */
package com.lorrelix.pay.sdk.publish;

/**
 * SDK配置
 */
public final class SdkConfig {

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.lorrelix.pay.sdk.publish";
    public static final String BUILD_TYPE = "release";
    public static final int REVISION = -1;
    public static final String FLAVOR = "";
    public static final String API_URL = "https://open3.pay-service.example/";


    public static final String BIG_DATA_API_URL = "http://big-data.pay-service.example/api/";
    public static final String BUILD_TIME = "2021-09-28 17:15:11";
    public static final int BUILD_NUMBER = 86;

    public static final boolean ENABLE_LOG = false;

    public static final boolean ENABLE_STAT = false;

    /**
     * 版本号 主版本.副版本.小版本
     */
    public static final int VERSION_CODE = 601;

    /**
     * EventManager joins this after VERSION_CODE with an underscore, so these values upload as
     * version "601_0".
     */
    public static final int UPDATE_VERSION_CODE = 0;

    public static final String API_URL_BACKUP = "https://open3.pay-service.example/";

}
