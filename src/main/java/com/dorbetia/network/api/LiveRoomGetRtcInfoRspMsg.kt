/*
 * Wraps a live room's RTC info response; JSON rtc_info decodes into rtcInfo, null when absent.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveRoomGetRtcInfoRspMsg(
    @SerializedName("rtc_info")
    @SerialName("rtc_info")
    val rtcInfo: RtcInfo? = null
)
