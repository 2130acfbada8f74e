package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 主播之间接通连麦响应
 */
@Serializable
data class LiveCallCallBetweenStreamerRspMsg constructor(
    @SerializedName("call_id") @SerialName("call_id") val callId: Int = 0,
    val ttl: Int = 0
)
