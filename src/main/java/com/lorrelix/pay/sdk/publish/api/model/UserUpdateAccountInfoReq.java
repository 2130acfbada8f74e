/*
 * Request for saving account details such as nickname and icon, built on the common user request,
 * with Gson writing each field under its annotated name.
 */
package com.lorrelix.pay.sdk.publish.api.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * 保存 用户数据
 */
public class UserUpdateAccountInfoReq extends UserCommReq {
    @SerializedName("open_id")
    public String openId;
    @SerializedName("token")
    public String token;
    //昵称
    @SerializedName("nickname")
    public String nickname;

    @SerializedName("icon")
    public String icon;

    /**
     * Returns at once with a null callback; otherwise waits for getUserComm, fills a new instance
     * through copy and delivers it with openId, token, nickname and icon still unset for the
     * caller.
     */
    public static void getUserUpdateAccountInfo(
            final Context context,
            final ModelCallback<UserUpdateAccountInfoReq> callback) {
        if (callback == null) {
            return;
        }
        UserCommReq.getUserComm(context, new ModelCallback<UserCommReq>() {
            @Override
            public void onInstance(final UserCommReq userCommReq) {
                UserUpdateAccountInfoReq userSaveAccountInfoReq = new UserUpdateAccountInfoReq();
                userSaveAccountInfoReq.copy(userCommReq);
                callback.onInstance(userSaveAccountInfoReq);
            }
        });
    }

    private UserUpdateAccountInfoReq() {

    }
}
