/*
 * Models a gift bundle as a diamond count and a list of gifts.
 */
package com.dorbetia.live.bean.buy

import com.dorbetia.live.bean.gift.Gift
import com.google.gson.annotations.SerializedName

/**
 * 礼包
 */
class GiftSetItem {
    @SerializedName("diamonds")
    var diamonds = 0

    @SerializedName("gifts")
    var gifts: MutableList<Gift> = ArrayList()

    override fun toString(): String {
        // The list prints as [a, b] inside the added brackets, so two gifts give "gifts":[[a, b]].
        return "{" +
                "\"diamonds\":" + diamonds +
                ",\"gifts\":[" + gifts +
                ']'.toString() + '}'.toString();
    }
}
