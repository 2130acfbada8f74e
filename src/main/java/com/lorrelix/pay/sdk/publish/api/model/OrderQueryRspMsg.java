/*
 * Reply to an order lookup; its boxed Integer fields stay null when the server omits them, so
 * unboxing them needs a null check first.
 */
package com.lorrelix.pay.sdk.publish.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderQueryRspMsg implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("order_id")
    public String orderId;
    @SerializedName("create_at")
    public Integer createAt;
    @SerializedName("amount")
    public Integer amount;
    @SerializedName("status")
    public Integer status;
}
