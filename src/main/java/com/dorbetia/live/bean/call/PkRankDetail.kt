/*
 * Holds one PK rank tier parsed by Gson from its rank_ keys; each field keeps its default 0 or
 * empty string when its key is missing.
 */
package com.dorbetia.live.bean.call

import com.google.gson.annotations.SerializedName

class PkRankDetail {
    /**
     * 等级
     */
    @SerializedName("rank_rank")
    var rank: Int = 0

    /**
     * 名字
     */
    @SerializedName("rank_name")
    var name: String = ""

    /**
     * 等级icon
     */
    @SerializedName("rank_icon")
    var icon: String = ""

    /**
     * 下级最高分数
     */
    @SerializedName("rank_next_score")
    var nextScore: Int = 0

    /**
     * 当前等级分数
     */
    @SerializedName("rank_score")
    var score: Int = 0
}
