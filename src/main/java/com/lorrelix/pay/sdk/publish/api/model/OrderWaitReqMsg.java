/*
 * Request to wait on an order until it completes or the timeout passes; it also carries a sub-app
 * id.
 */
package com.lorrelix.pay.sdk.publish.api.model;

import com.google.gson.annotations.SerializedName;
import com.lorrelix.pay.sdk.publish.util.AppUtils2;

import java.io.Serializable;

public class OrderWaitReqMsg implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("order_id")
    public String orderId;
    @SerializedName("timeout")
    public Integer timeout;
    /**
     * Filled from AppUtils2 whenever an instance is constructed, so each request carries the value
     * current at that moment.
     */
    @SerializedName("sub_app_id")
    private String subApp = AppUtils2.getUuidOrDefault();
}
