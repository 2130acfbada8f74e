/*
 * Gson-mapped payment fields, with the same order data as OrderConfig plus an app id.
 */
package com.lantarex.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class PayMeta {

    @SerializedName("order")
    public String order;

    /**
     * Serialized as an integer under "money" with no scaling.
     */
    @SerializedName("money")
    public int money;

    @SerializedName("goodName")
    public String goodName;

    @SerializedName("userData")
    public String userData;

    @SerializedName("appId")
    public String appId;

    @SerializedName("sign")
    public String sign;

    @SerializedName("ts")
    public int ts;
}
