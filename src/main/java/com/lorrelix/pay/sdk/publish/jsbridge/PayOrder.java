/*
 * Serializable payment order mapped to JSON: openid, an integer amount, app order id, goods name,
 * user data and a sign field.
 */
package com.lorrelix.pay.sdk.publish.jsbridge;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayOrder implements Serializable {

    @SerializedName("openid")
    public String openId;
    @SerializedName("amount")
    public int amount;
    @SerializedName("app_order")
    public String appOrder;
    @SerializedName("goods_name")
    public String goodsName;
    @SerializedName("user_data")
    public String userData;
    @SerializedName("sign")
    public String sign;
}
