/*
 * Holds one room that Gson fills from snake_case JSON keys; absent keys keep the zero or empty
 * defaults, and toString renders it back as JSON.
 */
package com.dorbetia.live.home.recommend.dialog

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class RecommendRoom {
    @SerializedName("room_id")
    var roomId = 0

    @SerializedName("title")
    var title: String = ""

    @SerializedName("cover")
    var cover: String = ""

    @SerializedName("hot")
    var hot = 0

    @SerializedName("nickname")
    var nickname = ""

    @SerializedName("tag")
    var tag = ""

    /**
     * Null unless the JSON carries a show object.
     */
    @SerializedName("show")
    var show: LiveDialogRecommendOfficialShowItem? = null

    @SerializedName("countdown")
    var countdown: Int = 0

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
