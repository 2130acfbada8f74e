/*
 * Mutable holder for one payment outcome; Gson field names come from SerializedName, and success
 * means resultCode equals RESULT_OK.
 */
package com.dorbetia.pay

import com.dorbetia.live.base.bean.pay.OrderItem
import com.dorbetia.live.bean.buy.PayInfoItem
import com.dorbetia.pay.bean.buy.PayWayItem
import com.google.gson.annotations.SerializedName

/**
 * 支付结果
 */
class PayResult {

    var orderItem: OrderItem? = null

    /**
     * 支付信息
     */
    var payInfo: PayInfoItem? = null

    /**
     * 支付方式
     */
    var payWay: PayWayItem? = null

    /**
     * 充值订单号
     */
    @SerializedName("order_id")
    var orderId: String = ""

    /**
     * 充值结果码(跟errorCode是不一样的)
     */
    @SerializedName("result_code")
    var resultCode: Int = -1

    /**
     * 错误码
     */
    @SerializedName("error_code")
    var errorCode: Int = -1

    /**
     * 提示消息
     */
    @SerializedName("msg")
    var msg: String = ""

    /**
     * Falls back to 0 when no payInfo is attached, as in every result that PaySdkKt builds.
     */
    fun getPrice() = payInfo?.price ?: 0

    /**
     * Only the order id and the three result fields appear; orderItem, payInfo and payWay are left
     * out.
     */
    override fun toString(): String {
        return orderId + ", result: " + resultCode + ", " +
                "error: " + errorCode + ", msg: " + msg
    }

    companion object {
        /**
         * 成功码
         */
        const val RESULT_OK = 0
    }
}
