/*
 * Request that checks a login token for an open id, along with the shared user fields.
 */
package com.lorrelix.pay.sdk.publish.api.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class UserCheckTokenReq extends UserCommReq {

    @SerializedName("token")
    public String token;
    @SerializedName("open_id")
    public String openId;


    /**
     * A null callback makes this a no-op. Otherwise the new instance takes appId and pay2Uuid from
     * the getUserComm base and reaches the callback before this method returns; token and openId
     * are left to the caller.
     */
    public static void getUserCheckToken(final Context context, final ModelCallback<UserCheckTokenReq> callback) {
        if (callback == null) {
            return;
        }
        getUserComm(context, new ModelCallback<UserCommReq>() {

            @Override
            public void onInstance(UserCommReq info) {
                final UserCheckTokenReq req = new UserCheckTokenReq();
                req.copy(info);
                callback.onInstance(req);
            }
        });
    }


    /**
     * Private, so getUserCheckToken is the only way to build one.
     */
    private UserCheckTokenReq() {
    }
}
