/*
 * Holds the fields every user-account request shares: app id, a device-derived pay2Uuid and a
 * country code. getUserComm builds a base instance for a callback, and each subclass copies that
 * base into its own instance with copy. The country code comes from a static default shared by all
 * instances, and setCountryCode changes it for every request built afterwards.
 */
package com.lorrelix.pay.sdk.publish.api.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorrelix.pay.sdk.library.utils.DeviceInfoUtil;
import com.lorrelix.pay.sdk.publish.account2.PaySdkManager;

import java.io.Serializable;

public class UserCommReq implements Serializable {

    @SerializedName("appid")
    private String appId;
    @SerializedName("pay2_uuid")
    private String pay2Uuid;
    @SerializedName("country_code")
    private int countryCode; // 默认86

    /**
     * Static and mutable, starting at 86; both the constructor and copy read it.
     */
    private static int buildCfCountryCode = 86;

    protected UserCommReq() {
        // Prefers the effective app id; when that is null or empty, it falls back to getAppId.
        if (TextUtils.isEmpty(PaySdkManager.getEffectiveAppId())) {
            appId = PaySdkManager.getAppId();
        } else {
            appId = PaySdkManager.getEffectiveAppId();
        }
        countryCode = buildCfCountryCode;
    }

    public static void getUserComm(final Context context, final ModelCallback<UserCommReq> callback) {
        if (callback == null) {
            return;
        }
        final UserCommReq comm = new UserCommReq();
        comm.pay2Uuid = DeviceInfoUtil.getUniquePsuedoID(context);
        comm.pay2Uuid = DeviceInfoUtil.getUniquePsuedoID(context);
        callback.onInstance(comm);
    }

    /**
     * Null c leaves this object unchanged. countryCode is taken from the static default, not from
     * c.
     */
    protected void copy(UserCommReq c) {
        if (c == null) {
            return;
        }
        this.appId = c.appId;
        this.pay2Uuid = c.pay2Uuid;
        this.countryCode = buildCfCountryCode;
    }

    public void setCountryCode(int phoneType) {
        // Values of 0 or less are ignored. A positive value also replaces the static default, so
        // after setCountryCode(852) every later constructor or copy call uses 852.
        if (phoneType > 0) {
            buildCfCountryCode = phoneType;
            this.countryCode = buildCfCountryCode;
        }

    }


    @Override
    public String toString() {
        return "appId:" + appId + ",pay2Uuid:" + pay2Uuid + ",country_code:" + countryCode + ",";
    }

}
