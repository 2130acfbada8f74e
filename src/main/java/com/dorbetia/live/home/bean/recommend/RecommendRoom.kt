/*
 * Gson-mapped recommended room card with room id, heat, cover, nickname, title, tag, an optional
 * show and a countdown.
 */
package com.dorbetia.live.home.bean.recommend

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class RecommendRoom {
    /**
     * roomId
     */
    @SerializedName("room_id")
    var roomId: Int = 0

    /**
     * 热度
     */
    @SerializedName("hot")
    var hot: Int = 0

    /**
     * 封面
     */
    @SerializedName("cover")
    var cover: String = ""

    /**
     * 昵称
     */
    @SerializedName("nickname")
    var nickname: String = ""

    /**
     * 标题
     */
    @SerializedName("title")
    var title: String = ""

    /**
     * 标签
     */
    @SerializedName("tag")
    var tag: String = ""

    /**
     * Stays null when the JSON has no "show" object.
     */
    @SerializedName("show")
    var show: LiveDialogRecommendOfficialShowItem? = null

    /**
     * 倒计时
     */
    @SerializedName("countdown")
    var countdown: Int = 0

    /**
     * Returns the room as a JSON string through a new Gson instance, so the log text uses the
     * serialized keys.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
