package com.dorbetia.live.base.bean

import com.google.gson.annotations.SerializedName

/**
 * One lit gift shown on the gift wall row of an account card.
 */
class CardGiftWallGiftItem {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name: String = ""

    @SerializedName("icon")
    var icon: String = ""
}
