/*
 * Season window as two Long values and the random-match window as two strings, each bound to its
 * snake_case JSON key; absent keys leave 0 or an empty string.
 */
package com.dorbetia.live.push.bean

import com.google.gson.annotations.SerializedName

class PkRankInfo {
    /**
     * 赛季结束
     */
    @SerializedName("season_end")
    var seasonEnd: Long = 0

    /**
     * 赛季开始
     */
    @SerializedName("season_start")
    var seasonStart: Long = 0

    /**
     * 开始时间
     */
    @SerializedName("random_match_start_time")
    var randomMatchStartTime : String = ""

    /**
     *  结束时间
     */
    @SerializedName("random_match_end_time")
    var randomMatchEndTime : String = ""
}
