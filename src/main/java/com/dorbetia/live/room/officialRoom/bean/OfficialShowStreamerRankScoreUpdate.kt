/*
 * Carries one room's refreshed score, rank, rank total and two text lines.
 */
package com.dorbetia.live.room.officialRoom.bean

import com.google.gson.annotations.SerializedName

data class OfficialShowStreamerRankScoreUpdate(
    @SerializedName("room_id")
    val roomId: Int,
    val score: Int,
    val rank: Int,
    val rankSum: Int,
    val text1: String,
    val text2: String,
)
