/*
 * Gson maps the server's reply to a live room assignment onto this holder, with a countdown, an
 * optional recommendation dialog, room and resource lists, and label text. isSkipEmpty reads the
 * two countdowns to flag the result.
 */
package com.dorbetia.live.bean

import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.home.bean.recommend.RecommendRoom
import com.google.gson.annotations.SerializedName

/**
 * 分配直播间返回值
 */
class DistributeRoomResult {
    //倒计时
    @SerializedName("countdown")
    var countdown = 0

    @SerializedName("dialog")
    var dialog: RecommendRoom? = null

    @SerializedName("items")
    var items: List<Room>? = null

    @SerializedName("resources")
    var resources: List<LiveRoomResourcesItem>? = null

    //分数
    var scores: List<Int>? = null

    @SerializedName("type_name")
    var typeName: String = ""

    /**
     * 提示文案
     */
    @SerializedName("text")
    var title: String = ""

    //标签icon
    var icon: String = ""

    //来源
    var from: String = ""

    /**
     * True when either countdown is negative. A missing dialog counts as 0, so it cannot trigger
     * the flag. For example, countdown 3 with a dialog countdown of -1 returns true.
     */
    fun isSkipEmpty(): Boolean {
        return countdown < 0 || (dialog?.countdown ?: 0) < 0
    }
}
