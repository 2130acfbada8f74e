/*
 * Builds the request for sending a verification code, serialized by Gson under snake_case names,
 * once the common user request has been prepared.
 */
package com.lorrelix.pay.sdk.publish.api.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * 发送验证码
 */
public class UserSendVerificationCodeReq {
    @SerializedName("country_code")
    public int countryCode;
    @SerializedName("phone_number")
    public String number;

    @SerializedName("pay2_uuid")
    private String pay2Uuid;

    /**
     * Does nothing when callback is null; otherwise waits for UserCommReq.getUserComm, calls
     * setCountryCode on the common request and delivers a new request whose number and pay2Uuid
     * are still unset.
     */
    public static void getUserSendVerificationCode(
            final Context context, final int countryCode,
            final ModelCallback<UserSendVerificationCodeReq> callback) {
        if (callback == null) {
            return;
        }
        UserCommReq.getUserComm(context, new ModelCallback<UserCommReq>() {
            @Override
            public void onInstance(final UserCommReq userCommReq) {
                userCommReq.setCountryCode(countryCode);
                UserSendVerificationCodeReq userSendVerificationCodeReq =
                        new UserSendVerificationCodeReq(countryCode);
                callback.onInstance(userSendVerificationCodeReq);
            }
        });
    }

    private UserSendVerificationCodeReq(int countryCode) {
        this.countryCode = countryCode;
    }
}
