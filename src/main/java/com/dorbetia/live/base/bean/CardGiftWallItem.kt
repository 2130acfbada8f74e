/*
 * Gson model of a gift wall: a lit count read from light_num, plus its gift items.
 */
package com.dorbetia.live.base.bean

import com.google.gson.annotations.SerializedName

class CardGiftWallItem {
    //点亮数量
    @SerializedName("light_num")
    var lightNum = 0

    var gifts: List<CardGiftWallGiftItem> = ArrayList()
}
