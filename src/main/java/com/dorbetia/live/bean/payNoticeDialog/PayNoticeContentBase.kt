/*
 * Base for DiscountGift and LivePkFall that adds an optional stat block; the getters in Stat turn
 * any null Gson writes into an empty string.
 */
package com.dorbetia.live.bean.payNoticeDialog

import com.google.gson.annotations.SerializedName

open class PayNoticeContentBase {
    var stat: Stat? = null

    class Stat {
        /**
         * 主播昵称
         */
        val conditions: String = ""
            // Gson may leave the field null
            get() = field ?: ""

        /**
         * 上次充值时间
         */
        @SerializedName(value = "last_pay_time")
        val lastPayTime: String = ""
            get() = field ?: ""
    }
}
