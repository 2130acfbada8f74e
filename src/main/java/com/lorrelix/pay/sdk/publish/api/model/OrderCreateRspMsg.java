/*
 * Server reply to order creation: the order id, amount, which SDK to pay through, goods details
 * and a string map of SDK-specific parameters.
 */
package com.lorrelix.pay.sdk.publish.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class OrderCreateRspMsg implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("order_id")
    public String orderId;
    @SerializedName("notify_addr")
    public String notifyAddr;
    @SerializedName("amount")
    public Integer amount;
    @SerializedName("sdk")
    public Integer sdk;
    @SerializedName("uuid")
    public String uuid;
    @SerializedName("goods_name")
    public String goodsName;
    @SerializedName("goods_id")
    public Integer goodsId;
    /**
     * The JSON key stand maps to noCheckOrder; when the key is missing the primitive stays false.
     */
    @SerializedName("stand")
    public boolean noCheckOrder; // true的话不用检测订单号
    @SerializedName("sdk_info")
    public Map<String, String> sdkInfo;
    @SerializedName("amount_remark")
    public String amountAlias;

    @Override
    public String toString() {
        // Prints keys in their JSON spelling and leaves out notifyAddr, uuid and noCheckOrder.
        return "OrderCreateRspMsg{" +
                "order_id='" + orderId + '\'' +
                ", amount=" + amount +
                ", sdk=" + sdk +
                ", goods_name='" + goodsName + '\'' +
                ", goods_id=" + goodsId +
                ", sdk_info=" + sdkInfo +
                ", amount_remark='" + amountAlias + '\'' +
                '}';
    }
}
