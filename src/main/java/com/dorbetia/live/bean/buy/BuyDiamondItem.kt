/*
 * Describes a diamond top-up: the ordered item, bonus diamonds read from extra_diamonds, and
 * attached pay info.
 */
package com.dorbetia.live.bean.buy

import com.dorbetia.live.base.bean.pay.OrderItem
import com.google.gson.annotations.SerializedName

class BuyDiamondItem {
    /**
     * 充值钻石数
     */
    @SerializedName("item")
    var item: OrderItem? = null

    /**
     * 充值钻石赠送钻石
     */
    @SerializedName("extra_diamonds")
    var extra = 0
    var payInfo: PayInfoItem? = null

    /**
     * Leaves payInfo out of the printed text.
     */
    override fun toString(): String {
        return "{extra_diamonds:$extra, item:$item}"
    }
}
