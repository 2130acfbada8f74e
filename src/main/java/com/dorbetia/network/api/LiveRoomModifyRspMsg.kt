/*
 * Response body that reads the integer room_id JSON key, under the same name for Gson and
 * kotlinx.serialization, and defaults to 0.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveRoomModifyRspMsg (
    @SerialName("room_id")
    @SerializedName("room_id")
    val roomId: Int = 0
)
