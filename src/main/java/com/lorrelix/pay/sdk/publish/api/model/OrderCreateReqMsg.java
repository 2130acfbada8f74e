/*
 * Request body for creating a payment order; callers fill the public fields and Gson sends each
 * one under its snake_case key, so renaming a Java field keeps the wire format but editing a
 * @SerializedName value changes it.
 */
package com.lorrelix.pay.sdk.publish.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderCreateReqMsg implements Serializable {

    private static final long serialVersionUID = 1L;
    @SerializedName("app_order")
    public String appOrder;
    /**
     * ts and forceCash are primitives, so an unset value is sent as 0 or false rather than left
     * out.
     */
    @SerializedName("ts")
    public int ts;
    @SerializedName("user_data")
    public String userData;
    @SerializedName("sign")
    public String sign;
    /**
     * With Gson's default settings, boxed fields left null, such as amount or payType, are dropped
     * from the JSON.
     */
    @SerializedName("amount")
    public Integer amount;
    @SerializedName("appid")
    public String appid;
    @SerializedName("uuid")
    public String uuid;
    @SerializedName("product_id")
    public String productId;
    @SerializedName("goods_name")
    public String goodsName;
    @SerializedName("pay_type")
    public Integer payType;
    @SerializedName("sub_appid")
    public String subAppId;
    @SerializedName("force_cash")
    public boolean forceCash;
    @SerializedName("device_uuid")
    public String deviceUuid;
    @SerializedName("goods_id")
    public Integer goodsId;
    /**
     * Sent as version; every instance starts with this fixed default string.
     */
    @SerializedName("version")
    public String sdkVersion = "601.0";
    @SerializedName("sdks")
    public List<Integer> sdks;
}
