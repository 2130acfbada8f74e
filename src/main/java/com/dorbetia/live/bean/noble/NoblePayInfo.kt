/*
 * Gson-mapped noble pricing with first-purchase and normal variants of both price and pay
 * diamonds, plus the price currently in use. isFirstBuy defaults to true when is_first_buy is
 * missing.
 */
package com.dorbetia.live.bean.noble

import com.google.gson.annotations.SerializedName

class NoblePayInfo {
    @SerializedName("pay_diamonds")
    var payDiamonds = 0

    /**
     * 额外赠送的钻石数
     */
    @SerializedName("extra_diamonds")
    var extraDiamonds = 0

    /**
     * 当前使用的价格
     */
    @SerializedName("cur_price")
    var curPrice = 0

    @SerializedName("first_price")
    var firstPrice = 0

    @SerializedName("normal_price")
    var normalPrice = 0

    @SerializedName("first_pay_diamonds")
    var firstPayDiamonds = 0
        /**
         * The setter is private, so outside code cannot change this value after Gson fills it.
         */
        private set

    @SerializedName("normal_pay_diamonds")
    var normalPayDiamonds = 0

    var id = 0
        private set

    /**
     * 首充标志
     */
    @SerializedName("is_first_buy")
    var isFirstBuy = true
}
