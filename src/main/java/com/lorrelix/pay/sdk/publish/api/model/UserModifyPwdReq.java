/*
 * Password change request: old and new passwords and the open id, plus the shared user fields.
 */
package com.lorrelix.pay.sdk.publish.api.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class UserModifyPwdReq extends UserCommReq {

    @SerializedName("old_password")
    public String oldPwd;
    @SerializedName("new_password")
    public String newPwd;

    @SerializedName("open_id")
    public String openId;


    /**
     * A null callback makes this a no-op. Otherwise it copies the getUserComm base into a new
     * instance and calls the callback before returning; the caller sets oldPwd, newPwd and openId.
     */
    public static void getUserModifyPwd(final Context context, final ModelCallback<UserModifyPwdReq> callback) {
        if (callback == null) {
            return;
        }
        getUserComm(context, new ModelCallback<UserCommReq>() {

            @Override
            public void onInstance(UserCommReq info) {
                final UserModifyPwdReq req = new UserModifyPwdReq();
                req.copy(info);
                callback.onInstance(req);
            }
        });
    }


    /**
     * Private, so getUserModifyPwd is the only way to build one.
     */
    private UserModifyPwdReq() {
    }
}
