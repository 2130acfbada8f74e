/*
 * Phone-number login request with a validation code, plus the shared user fields.
 */
package com.lorrelix.pay.sdk.publish.api.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class UserMobileLoginReq extends UserCommReq {

    @SerializedName("phone_number")
    public String number;
    @SerializedName("validation_code")
    public int code;

    /**
     * A null callback makes this a no-op. Otherwise the instance gets appId and pay2Uuid from the
     * getUserComm base and goes to the callback synchronously; number and code start unset, with
     * code at 0.
     */
    public static void getUserMobileLoginReq(final Context context, final ModelCallback<UserMobileLoginReq> callback) {
        if (callback == null) {
            return;
        }
        getUserComm(context, new ModelCallback<UserCommReq>() {

            @Override
            public void onInstance(UserCommReq info) {
                final UserMobileLoginReq req = new UserMobileLoginReq();
                req.copy(info);
                callback.onInstance(req);
            }
        });
    }


    /**
     * Private, so getUserMobileLoginReq is the only way to build one.
     */
    private UserMobileLoginReq() {
    }
}
