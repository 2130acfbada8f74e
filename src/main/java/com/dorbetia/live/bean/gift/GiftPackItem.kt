/*
 * Gift pack entry that Gson fills from the isBuy, price, name and icon JSON keys; toString lists
 * all four.
 */
package com.dorbetia.live.bean.gift

import com.google.gson.annotations.SerializedName

/**
 * 礼包 Item
 */
open class GiftPackItem {
    @SerializedName("isBuy")
    var isBuy = false

    @SerializedName("price")
    var price = 0

    @SerializedName("name")
    var name: String = ""

    @SerializedName("icon")
    var icon = ""

    override fun toString(): String {
        return "{name=$name, price=$price, isBuy=$isBuy, icon=$icon}"
    }
}
