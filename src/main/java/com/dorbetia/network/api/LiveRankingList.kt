/*
 * Carries a live ranking parsed from JSON, with defaults for absent keys.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * roomId is annotated for both kotlinx.serialization and Gson, so both read the room_id key.
 */
@Serializable
data class LiveRankingList(
    val items: List<LiveRankingListItem> = emptyList(),
    val rank: Int = 0,
    @SerialName("room_id") @SerializedName("room_id")
    val roomId: Int = 0,
    val score: Int = 0
)
