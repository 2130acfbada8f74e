/*
 * Gson-mapped login parameters with an app id, a signature, a timestamp and a type.
 */
package com.lantarex.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class LoginMeta {

    @SerializedName("appId")
    public String appId;

    @SerializedName("sign")
    public String sign;

    @SerializedName("ts")
    public int ts;

    @SerializedName("type")
    public int type;

}
