/*
 * Request that looks up one order by app id and server order id.
 */
package com.lorrelix.pay.sdk.publish.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderQueryReqMsg implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("appid")
    public String appid;
    @SerializedName("order_id")
    public String orderId;
}
