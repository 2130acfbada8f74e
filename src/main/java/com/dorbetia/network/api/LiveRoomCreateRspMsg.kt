/*
 * Describes one JSON reply object as an immutable value: stream and message URLs, several IDs, a
 * few boolean flags, a duration and tips text, plus an optional nested room and RTC section.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each snake_case key is named for both Gson and kotlinx.serialization, so either library reads
 * the same JSON; because every parameter has a default, an absent key yields an empty string,
 * false, zero or null instead of failing.
 */
@Serializable
data class LiveRoomCreateRspMsg(
    val duration: Int = 0,
    val extra: String = "",
    @SerializedName("is_audio_ktv")
    @SerialName("is_audio_ktv")
    val isAudioKtv: Boolean = false,
    @SerializedName("is_ban_ar")
    @SerialName("is_ban_ar")
    val isBanAr: Boolean = false,
    @SerializedName("is_pilot")
    @SerialName("is_pilot")
    val isPilot: Boolean = false,
    @SerializedName("ktv_stream_id")
    @SerialName("ktv_stream_id")
    val ktvStreamId: String = "",
    @SerializedName("ktv_streamer_push_url")
    @SerialName("ktv_streamer_push_url")
    val ktvStreamerPushUrl: String = "",
    @SerializedName("msg_url")
    @SerialName("msg_url")
    val msgUrl: String = "",
    @SerializedName("my_id")
    @SerialName("my_id")
    val myId: String = "",
    @SerializedName("push_id")
    @SerialName("push_id")
    val pushId: String = "",
    @SerializedName("push_url")
    @SerialName("push_url")
    val pushUrl: String = "",
    val room: RoomItem? = null,
    @SerializedName("rtc_info")
    @SerialName("rtc_info")
    val rtcInfo: RtcInfo? = null,
    val tips: String = "",
)
