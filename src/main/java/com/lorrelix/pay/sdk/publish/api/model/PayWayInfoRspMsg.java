/*
 * One available payment method: its pay type, a description, a discount amount that reads as 0
 * when absent, and the SDK ids it can use.
 */
package com.lorrelix.pay.sdk.publish.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayWayInfoRspMsg {
    @SerializedName("pay_type")
    public Integer mType;
    @SerializedName("desc")
    public String mDiscountMsg;
    /**
     * 减免金额
     */
    @SerializedName("discount")
    public int mDiscount;
    @SerializedName("sdks")
    public List<Integer> mSdks;
}
