/*
 * Token-login request carrying the common user fields; sign and ts have no annotation, so Gson
 * writes them under their field names.
 */
package com.lorrelix.pay.sdk.publish.api.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class UserTokenLoginReq extends UserCommReq {
    public String sign;
    public int ts;

    @SerializedName("token")
    public String token;
    @SerializedName("open_id")
    public String openId;
    @SerializedName("to_appid")
    public String to_appid;

    /**
     * Returns at once with a null callback; otherwise fills a new instance through copy with the
     * common request from getUserComm, leaving token, openId, to_appid, sign and ts for the
     * caller.
     */
    public static void getUserTokenLogin(
            final Context context,
            final ModelCallback<UserTokenLoginReq> callback) {
        if (callback == null) {
            return;
        }
        UserCommReq.getUserComm(context, new ModelCallback<UserCommReq>() {
            @Override
            public void onInstance(final UserCommReq userCommReq) {
                UserTokenLoginReq userSaveAccountInfoReq = new UserTokenLoginReq();
                userSaveAccountInfoReq.copy(userCommReq);
                callback.onInstance(userSaveAccountInfoReq);
            }
        });
    }

    private UserTokenLoginReq() {

    }
}
