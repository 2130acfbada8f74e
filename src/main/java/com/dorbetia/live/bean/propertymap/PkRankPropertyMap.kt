/*
 * Carries a PK rank record that only Gson fills, through the serialized names; it registers no
 * setters, so key updates through setField change nothing.
 */
package com.dorbetia.live.bean.propertymap

import com.google.gson.annotations.SerializedName

/**
 * PK段位
 */
class PkRankPropertyMap : PropertyMap() {
    var id = 0
    @SerializedName("rank_next_score")
    var nextScore = 0
    @SerializedName("rank_rank")
    var rank = 0
    @SerializedName("rank_score")
    var score = 0
    @SerializedName("rank_name")
    var name = ""
    @SerializedName("rank_name_zh")
    var nameZh = ""
    @SerializedName("rank_icon")
    var icon = ""
    @SerializedName("bg_color")
    var bgColor = ""
}
