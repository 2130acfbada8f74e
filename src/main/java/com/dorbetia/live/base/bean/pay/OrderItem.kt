/*
 * Gson-mapped order bean holding order identifiers, passthrough data, the goods description and
 * integer prices from original through coupons and channel extras to the total. Defaults of empty
 * strings and zeros remain for any JSON key that is absent.
 */
package com.dorbetia.live.base.bean.pay

import com.google.gson.annotations.SerializedName

open class OrderItem {

    @SerializedName("app_order")
    var appOrder: String = ""

    /**
     * 透传的数据
     */
    @SerializedName("user_data")
    var userData: String = ""

    @SerializedName("goods_name")
    var goodsName: String = ""

    @SerializedName("product_id")
    var productId: String = ""

    @SerializedName("amount_name")
    var amountName: String = ""

    /**
     * 原价
     */
    @SerializedName("ori_price")
    var oriPrice: Int = 0

    /**
     * 用券后价格
     */
    @SerializedName("real_price")
    var realPrice: Int = 0

    /**
     * 批量优惠券价格
     */
    @SerializedName("coupon_price")
    var couponPrice: Int = 0

    /**
     * 不同支付渠道额外支付价格
     */
    @SerializedName("extra")
    var extra: Int = 0
        /**
         * The setter is private, so outside Kotlin code can only read extra; Gson fills it by
         * reflection during deserialization.
         */
        private set

    /**
     * 总价格
     */
    @SerializedName("total")
    var total: Int = 0

    /**
     * Builds a debug string that leaves out productId, amountName and extra.
     */
    override fun toString(): String {
        return "{id:$appOrder, user_data:$userData, goods_name:$goodsName,ori_price:$oriPrice, real_price:$realPrice, coupon_price:$couponPrice" +
                "total:$total}"
    }


}
