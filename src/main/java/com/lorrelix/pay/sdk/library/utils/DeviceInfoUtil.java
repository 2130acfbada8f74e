package com.lorrelix.pay.sdk.library.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.util.UUID;

/**
 * Device facts the pay SDK sends with its requests.
 */
public final class DeviceInfoUtil {
    private static String pseudoId;

    private DeviceInfoUtil() {
    }

    /**
     * The network operator (MCC+MNC) of the SIM, or "" when there is none.
     */
    public static String getOperator() {
        try {
            TelephonyManager manager = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
            String operator = manager == null ? null : manager.getSimOperator();
            return operator == null ? "" : operator;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A device id made without any permission: from ANDROID_ID when there is one, else from the
     * build fields; the same on every call. A null context uses the application.
     */
    @SuppressLint("HardwareIds")
    public static synchronized String getUniquePsuedoID(Context context) {
        if (pseudoId != null) {
            return pseudoId;
        }
        Context ctx = context != null ? context.getApplicationContext() : Utils.getApp();
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            Logger.error(e);
        }
        String seed;
        if (!TextUtils.isEmpty(androidId)) {
            seed = androidId;
        } else {
            seed = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.DEVICE.length() % 10
                    + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10
                    + Build.FINGERPRINT;
        }
        pseudoId = UUID.nameUUIDFromBytes(seed.getBytes()).toString();
        return pseudoId;
    }
}
