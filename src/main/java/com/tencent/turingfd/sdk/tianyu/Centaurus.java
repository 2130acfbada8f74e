/*
 * Fetches the signing certificates of an installed package from PackageManager with
 * GET_SIGNATURES, through the PrivacyProxyCall wrapper.
 */
package com.tencent.turingfd.sdk.tianyu;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.dorbetia.privacy_proxy.PrivacyProxyCall;

public class Centaurus {

    public static Signature[] getSignatures(Context context, String packageName) {
        Signature[] signatures = null;

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packInfo = PrivacyProxyCall.Proxy.getPackageInfo(pm, packageName, PackageManager.GET_SIGNATURES);
            // Any error, including a failed lookup or a null context, is swallowed and leaves the
            // result null.
            signatures = packInfo.signatures;
        } catch (Throwable e) {
        }

        return signatures;
    }
}
