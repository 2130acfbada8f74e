/*
 * Holds one room's PK score and rank, which Gson fills from the keys room_id, score and rank, each
 * 0 when absent.
 */
package com.dorbetia.live.pk

import com.google.gson.annotations.SerializedName

data class PkScoreItem(
    @SerializedName("room_id")
    val roomId: Int = 0,
    @SerializedName("score")
    val score: Int = 0,
    @SerializedName("rank")
    val rank: Int = 0,

    )
