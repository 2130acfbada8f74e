/*
 * Shared reply to user-account calls: open id, nested account profile and token.
 */
package com.lorrelix.pay.sdk.publish.api.model;

import com.google.gson.annotations.SerializedName;

public class UserCommRsp {

    @SerializedName("open_id")
    public String openId;
    @SerializedName("account_info")
    public UserAccountInfo info;
    @SerializedName("token")
    public String token;

}
