/*
 * Gson-mapped order record: each property binds to a snake_case JSON key through @SerializedName,
 * and the noble order class builds on it. The initial 0 and empty-string values remain whenever
 * the JSON has no matching key.
 */
package com.dorbetia.live.bean.buy

import com.google.gson.annotations.SerializedName

open class OrderItem {
    @SerializedName("extra")
    var extra = 0
        /**
         * The setter is private, so outside code can read extra but cannot assign it; Gson fills
         * it by reflection.
         */
        private set

    @SerializedName("app_order")
    var appOrder = ""

    @SerializedName("user_data")
    var userData = ""

    @SerializedName("goods_name")
    var goodsName = ""

    @SerializedName("ori_price")
    var oriPrice = 0

    @SerializedName("real_price")
    var realPrice = 0

    @SerializedName("coupon_price")
    var couponPrice = 0

    @SerializedName("total")
    var total = 0

    /**
     * 产品ID
     */
    @SerializedName("product_id")
    var productId = ""

    @SerializedName("amount_name")
    var amountName = ""
    /**
     * Prints appOrder under the label id and leaves out extra, productId and amountName.
     */
    override fun toString(): String {
        return "{id:" + appOrder + ", user_data:" + userData + ", goods_name:" + goodsName +
                ",ori_price:" + oriPrice + ", real_price:" + realPrice + ", coupon_price:" + couponPrice +
                "total:" + total + "}"
    }

}
