/*
 * Wraps a live room's share response; both Gson and kotlinx.serialization read JSON share_info
 * into shareInfo, null when missing.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveRoomGetShareRspMsg(
    @SerializedName("share_info")
    @SerialName("share_info")
    val shareInfo: ShareInfoItem? = null
)
