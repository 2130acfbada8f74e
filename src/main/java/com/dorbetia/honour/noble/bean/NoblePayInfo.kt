/*
 * Prices for one noble tier, split into first-purchase and repeat-purchase amounts, plus the price
 * and bonus diamonds the app shows. isFirstBuy defaults to true.
 */
package com.dorbetia.honour.noble.bean

import com.google.gson.annotations.SerializedName

/**
 * noble支付信息
 */
class NoblePayInfo {
    /**
     * First purchase original price
     */
    @SerializedName("first_price")
    var firstPrice = 0

    /**
     * 首次购买价格
     */
    @SerializedName("first_pay_diamonds")
    var firstPayDiamonds = 0
        /**
         * The private setter keeps outside code from changing it. Gson still fills it, because
         * Gson writes fields by reflection.
         */
        private set

    /**
     * 非首次购买原始价格
     */
    @SerializedName("normal_price")
    var normalPrice = 0

    /**
     * 非首次价格
     */
    @SerializedName("normal_pay_diamonds")
    var normalPayDiamonds = 0

    /**
     * App非首冲显示价格
     */
    @SerializedName("cur_price")
    var curPrice = 0

    /**
     * App显示价格
     */
    @SerializedName("pay_diamonds")
    var payDiamonds = 0

    /**
     * 是否首次开通Noble
     */
    @SerializedName("is_first_buy")
    var isFirstBuy = true

    /**
     * App显示的赠送钻石数量
     */
    @SerializedName("extra_diamonds")
    var extraDiamonds = 0

    var id = 0
        private set
}
