// Stand-in for the MSA OAID SDK (com.bun.miitmdid), which no registry serves. It answers as a device
// without the MSA service: the certificate is not accepted and the device is reported as not supported,
// so no identifiers are ever delivered.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    /** The SDK version the app was written against. */
    public static final int SDK_VERSION_CODE = 20211214;

    /** InitSdk result: the device offers no MSA identifier service. */
    public static final int RESULT_DEVICE_NOT_SUPPORTED = 1008612;

    private static volatile long globalTimeoutMillis;

    /** No MSA service is present to check the certificate against, so it is never accepted. */
    public static boolean InitCert(Context context, String pem) {
        return false;
    }

    public static void setGlobalTimeout(long timeoutMillis) {
        globalTimeoutMillis = timeoutMillis;
    }

    /** Returns RESULT_DEVICE_NOT_SUPPORTED; the listener is not called. */
    public static int InitSdk(Context context, boolean isSDKLogOn, IIdentifierListener listener) {
        return RESULT_DEVICE_NOT_SUPPORTED;
    }
}
