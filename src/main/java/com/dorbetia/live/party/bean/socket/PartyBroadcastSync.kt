package com.dorbetia.live.party.bean.socket

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 同步广播
 */
@Serializable
data class PartyBroadcastSync(
    @SerializedName("room_id")
    @SerialName("room_id")
    val roomId: Int = 0,
)
