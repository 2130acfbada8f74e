/*
 * Request for a user's account info by open id, built on the shared UserCommReq fields.
 */
package com.lorrelix.pay.sdk.publish.api.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class UserAccountInfoReq extends UserCommReq {

    @SerializedName("open_id")
    public String openId;

    /**
     * Does nothing for a null callback. Otherwise getUserComm builds a base request, copy moves
     * its appId and pay2Uuid onto a new instance, and the callback gets that instance before the
     * method returns; the caller sets openId.
     */
    public static void getUserAccountInfo(final Context context, final ModelCallback<UserAccountInfoReq> callback) {
        if (callback == null) {
            return;
        }
        getUserComm(context, new ModelCallback<UserCommReq>() {

            @Override
            public void onInstance(UserCommReq info) {
                final UserAccountInfoReq req = new UserAccountInfoReq();
                req.copy(info);
                callback.onInstance(req);
            }
        });
    }


    /**
     * Private, so instances only come from getUserAccountInfo.
     */
    private UserAccountInfoReq() {
    }

}
