/*
 * Describes one ad entry read by Gson, whose type is one of the TYPE values and whose visibility
 * is the negation of the is_invisibile flag.
 */
package com.dorbetia.live.base.bean.room

import com.google.gson.annotations.SerializedName

class FeedAdContent {
    object TYPE {
        const val IMAGE = 1
        const val H5 = 2
        const val HEAD_LINE = 3
    }

    @SerializedName(value = "adid")
    var adId = 0
    var type = 0
    var url = ""
    var text = ""
    var link = ""

    /**
     * 是否是隐藏关闭添加
     */
    @SerializedName(value = "is_invisibile")
    var isInvisibile = false

    /**
     * Worked out on each read, never stored.
     */
    val isVisible: Boolean
        get() = !isInvisibile

    override fun toString(): String {
        return "[adid: $adId, type=$type, is_invisibile=$isInvisibile]"
    }
}
