/*
 * Call-request payload read by Gson, with two derived getters: one flags random calls from
 * callType, the other maps the raw mode integer onto LiveCallModeEnum.
 */
package com.dorbetia.live.bean.socket

import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.network.api.LiveCallModeEnum
import com.google.gson.annotations.SerializedName

data class CallApply(
    @SerializedName("streamer_id")
    var streamerId: String,
    var room: Room,
    var time: Int,//从当前服务器时间到超时结束期间的秒数
    @SerializedName("call_id")
    var callId: Int,
    var ttl: Int,//音频/视频连麦超时 单位秒
    @SerializedName("call_type")
    val callType: Int,
    @SerializedName("match_ttl")
    val matchTtl: Int,
    @SerializedName("call_tip")
    val callTip: String,
    private val mode: Int
) {
    /**
     * True only when callType is 1; TYPE_NORMAL (0) and any other value give false.
     */
    val isRandomCall: Boolean
        get() = callType == TYPE_RANDOM

    /**
     * Searches every enum entry for a matching value, so a mode no entry carries falls back to
     * MODE_TWO.
     */
    val callMode: LiveCallModeEnum
        get() = LiveCallModeEnum.values().find { it.value == mode } ?: LiveCallModeEnum.MODE_TWO

    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_RANDOM = 1
    }
}
