/*
 * Decodes a live room full-status response with Gson or kotlinx.serialization, mapping JSON
 * room_status to roomStatus and defaulting absent fields.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveRoomGetFullStatusRspMsg(
    val rid: Int = 0,
    @SerializedName("room_status")
    @SerialName("room_status")
    val roomStatus: String = "",
    val sn: Int = 0,
    val type: Int = 0
)
