// Part of the stand-in for the Tencent Turing risk SDK (com.tencent.turingfd.sdk.tianyu), which no registry serves;
// it holds the outcome of TuringSDK.init() for every later request.
package com.tencent.turingfd.sdk.tianyu;

final class SdkInitializer {
    /** TuringSDK.init() has not run. */
    static final int ERROR_NOT_INITIALIZED = -1;
    /** The user has not agreed to the privacy policy. */
    static final int ERROR_NO_CONSENT = -2;
    /** The native risk engine has no build for this platform. */
    static final int ERROR_ENGINE_UNAVAILABLE = -3;

    private static volatile int initCode = ERROR_NOT_INITIALIZED;

    private SdkInitializer() {
    }

    /** 0 once the SDK started, otherwise the reason it did not. */
    static int checkInit() {
        return initCode;
    }

    static void setInitCode(int code) {
        initCode = code;
    }
}
