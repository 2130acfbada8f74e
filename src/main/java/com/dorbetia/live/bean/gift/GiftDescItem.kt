/*
 * Holds the icon, text, URL, background colors and gift id of a gift description; null colors read
 * as an empty list.
 */
package com.dorbetia.live.bean.gift

import com.google.gson.annotations.SerializedName

class GiftDescItem {
    var icon = ""

    var text = ""

    var url: String = ""

    @SerializedName("bg_colors")
    var bgColors: ArrayList<String> = ArrayList()
        get() = field ?: ArrayList()

    @SerializedName("gift_id")
    var giftId = 0
}
