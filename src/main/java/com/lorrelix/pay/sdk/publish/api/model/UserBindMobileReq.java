/*
 * Request that binds a phone number to an account, carrying the number, a validation code, a
 * password and the open id with the shared user fields.
 */
package com.lorrelix.pay.sdk.publish.api.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class UserBindMobileReq extends UserCommReq {

    @SerializedName("phone_number")
    public String number;
    @SerializedName("validation_code")
    public int code;
    @SerializedName("password")
    public String pwd;

    @SerializedName("open_id")
    public String openId;


    /**
     * A null callback makes this a no-op. Otherwise it copies the getUserComm base into a new
     * instance and passes it on synchronously; the caller fills the four bind fields.
     */
    public static void getUserBindMobile(final Context context, final ModelCallback<UserBindMobileReq> callback) {
        if (callback == null) {
            return;
        }
        getUserComm(context, new ModelCallback<UserCommReq>() {

            @Override
            public void onInstance(UserCommReq info) {
                final UserBindMobileReq req = new UserBindMobileReq();
                req.copy(info);
                callback.onInstance(req);
            }
        });
    }


    /**
     * Private, so getUserBindMobile is the only way to build one.
     */
    private UserBindMobileReq() {
    }
}
