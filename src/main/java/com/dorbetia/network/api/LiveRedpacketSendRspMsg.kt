/*
 * Carries the diamond count and redpacket id from a red packet send reply, with the snake_case key
 * named for both Gson and kotlinx.serialization.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveRedpacketSendRspMsg(
    val diamond: Int = 0,
    @SerializedName("redpacket_id")
    @SerialName("redpacket_id")
    val redpacketId: String = ""
)
