/*
 * Login request with a phone number and password, on top of the shared app id, pay2Uuid and
 * country code.
 */
package com.lorrelix.pay.sdk.publish.api.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class UserAccountLoginReq extends UserCommReq {

    @SerializedName("phone_number")
    public String number;
    @SerializedName("password")
    public String pwd;

    /**
     * A null callback makes this a no-op. Otherwise it runs synchronously: it takes the base from
     * getUserComm, copies it into a fresh instance and leaves number and pwd for the caller to
     * fill inside onInstance.
     */
    public static void getUserAccountLogin(final Context context, final ModelCallback<UserAccountLoginReq> callback) {
        if (callback == null) {
            return;
        }
        getUserComm(context, new ModelCallback<UserCommReq>() {

            @Override
            public void onInstance(UserCommReq info) {
                final UserAccountLoginReq req = new UserAccountLoginReq();
                req.copy(info);
                callback.onInstance(req);
            }
        });
    }


    /**
     * Private, so getUserAccountLogin is the only way to build one.
     */
    private UserAccountLoginReq() {
    }
}
