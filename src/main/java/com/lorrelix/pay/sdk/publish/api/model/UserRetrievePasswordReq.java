/*
 * Password reset request: phone number, validation code and new password, plus the shared user
 * fields.
 */
package com.lorrelix.pay.sdk.publish.api.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class UserRetrievePasswordReq extends UserCommReq {

    @SerializedName("phone_number")
    public String number;
    @SerializedName("validation_code")
    public int code;
    @SerializedName("password")
    public String pwd;


    /**
     * A null callback makes this a no-op. Otherwise it copies the getUserComm base into a new
     * instance and calls the callback synchronously. No constructor is declared, so an implicit
     * public one exists; an instance made that way skips this method and leaves pay2Uuid null.
     */
    public static void getUserRetrievePassword(final Context context, final ModelCallback<UserRetrievePasswordReq> callback) {
        if (callback == null) {
            return;
        }
        getUserComm(context, new ModelCallback<UserCommReq>() {

            @Override
            public void onInstance(UserCommReq info) {
                final UserRetrievePasswordReq req = new UserRetrievePasswordReq();
                req.copy(info);
                callback.onInstance(req);
            }
        });
    }

}
