package com.lorrelix.pay.sdk.publish.account;

import android.content.Context;

import com.lorrelix.pay.sdk.publish.util.AppUtils2;
import com.lorrelix.pay.sdk.publish.util.NetworkUtil;
import com.lorrelix.zpId.ZpIdUtil;

/**
 * Ids and names the account requests use: the device uuid shared by the family of apps, the guest
 * account and the network kind.
 */
public final class LoginConstants {
    /**
     * Account name kept for a guest (uuid) login.
     */
    private static final String GUEST_ACCOUNT = "";

    private LoginConstants() {
    }

    public static String getGuestAccount() {
        return GUEST_ACCOUNT;
    }

    /**
     * The uuid the apps of the family share (through their id providers); made here when none has
     * one yet.
     */
    public static void requestUuid(Context context, UuidCallback callback) {
        callback.getInfo(ZpIdUtil.getZpId(context.getApplicationContext()));
    }

    /**
     * The device uuid the SDK logs in with (cached, from the uuid file or the shared id).
     */
    public static void loadUuid(Context context, UuidCallback callback) {
        AppUtils2.loadUuid(context, callback);
    }

    /**
     * The network kind now, as NetworkUtil names it.
     */
    public static void getNetworkInfo(Context context, UuidCallback callback) {
        callback.getInfo(NetworkUtil.getNetworkType(context));
    }
}
