package com.dorbetia.live.official.bean

import com.google.gson.annotations.SerializedName

/**
 * 主播得分更新
 */
data class OfficialShowStreamerRankScoreUpdate(
    @SerializedName("room_id")
    val roomId: Int,
    val score: Int,
    val rank: Int,
    val rankSum: Int,
    val text1: String,
    val text2: String,
) {
}
