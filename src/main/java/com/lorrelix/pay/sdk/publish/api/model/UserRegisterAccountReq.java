/*
 * Account registration request: phone number, validation code and password, plus the shared user
 * fields.
 */
package com.lorrelix.pay.sdk.publish.api.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class UserRegisterAccountReq extends UserCommReq {

    @SerializedName("phone_number")
    public String number;
    @SerializedName("validation_code")
    public int code;
    @SerializedName("password")
    public String pwd;

    /**
     * A null callback makes this a no-op. Otherwise a fresh instance takes the base fields from
     * getUserComm through copy and reaches the callback synchronously, with number, code and pwd
     * left for the caller.
     */
    public static void getUserRegisterAccount(final Context context, final ModelCallback<UserRegisterAccountReq> callback) {
        if (callback == null) {
            return;
        }
        getUserComm(context, new ModelCallback<UserCommReq>() {

            @Override
            public void onInstance(UserCommReq info) {
                final UserRegisterAccountReq req = new UserRegisterAccountReq();
                req.copy(info);
                callback.onInstance(req);
            }
        });
    }


    /**
     * Private, so getUserRegisterAccount is the only way to build one.
     */
    private UserRegisterAccountReq() {
    }


}
