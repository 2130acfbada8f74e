/*
 * Request for changing the account's phone number, built on the common user request and carrying
 * the new number and its validation code.
 */
package com.lorrelix.pay.sdk.publish.api.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class UserUpdateNewMobileReq extends UserCommReq {

    @SerializedName("open_id")
    public String openId;
    @SerializedName("new_validation_code")
    public String code;
    @SerializedName("new_pnone_number")
    public String number;

    /**
     * Returns at once with a null callback; otherwise fills a new instance through copy with the
     * common request from getUserComm, leaving openId, code and number for the caller.
     */
    public static void getUserUpdateNewMobile(
            final Context context,
            final ModelCallback<UserUpdateNewMobileReq> callback
    ) {
        if (callback == null) {
            return;
        }
        UserCommReq.getUserComm(context, new ModelCallback<UserCommReq>() {
            @Override
            public void onInstance(final UserCommReq userCommReq) {
                UserUpdateNewMobileReq userLoginCodeReq = new UserUpdateNewMobileReq();
                userLoginCodeReq.copy(userCommReq);
                callback.onInstance(userLoginCodeReq);
            }
        });
    }

    private UserUpdateNewMobileReq() {

    }
}
