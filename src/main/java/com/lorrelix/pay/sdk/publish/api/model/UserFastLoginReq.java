/*
 * Fast-login request whose uuid and ime fields both come from the device pseudo-id, on top of the
 * shared user fields.
 */
package com.lorrelix.pay.sdk.publish.api.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.lorrelix.pay.sdk.library.utils.DeviceInfoUtil;

public class UserFastLoginReq extends UserCommReq {

    @SerializedName("uuid")
    public String uuid;
    @SerializedName("ime_uuid")
    private String ime;


    /**
     * A null callback makes this a no-op. Otherwise it copies the base fields, then fills ime and
     * uuid from two separate getUniquePsuedoID calls, and calls the callback before returning.
     */
    public static void getUserFastLogin(final Context context, final ModelCallback<UserFastLoginReq> callback) {
        if (callback == null) {
            return;
        }
        getUserComm(context, new ModelCallback<UserCommReq>() {

            @Override
            public void onInstance(UserCommReq info) {
                final UserFastLoginReq req = new UserFastLoginReq();
                req.copy(info);
                req.ime = DeviceInfoUtil.getUniquePsuedoID(context);
                req.uuid = DeviceInfoUtil.getUniquePsuedoID(context);
                callback.onInstance(req);
            }
        });
    }

    @Override
    public String toString() {
        // Appends ime to the base text but leaves uuid out.
        return super.toString() + ",ime:" + ime;
    }


    /**
     * Private, so getUserFastLogin is the only way to build one.
     */
    private UserFastLoginReq() {
    }

}
