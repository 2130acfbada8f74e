/*
 * Plain Gson-mapped pair of app id and open id.
 */
package com.lantarex.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class DAUMeta {

    @SerializedName("appId")
    public String appId;

    @SerializedName("openId")
    public String openId;

}
