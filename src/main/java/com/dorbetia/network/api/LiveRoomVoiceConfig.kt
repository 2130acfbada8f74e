/*
 * Holds a voice room's settings, decoded from JSON by either kotlinx.serialization or Gson under
 * the same snake_case keys. The raw layout number is stored as received, and the layout property
 * maps it to an enum entry on every read.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 语音房间配置信息
 */
@Serializable
data class LiveRoomVoiceConfig(
    /** 是否允许管理员 */
    @SerialName("allow_manager")
    @SerializedName("allow_manager")
    val allowManager: Boolean = false,

    /** 是否允许收礼 */
    @SerialName("allow_receive_gift")
    @SerializedName("allow_receive_gift")
    val allowReceiveGift: Boolean = false,

    /**
     * 房间背景
     */
    val background: LiveRoomBackground? = null,

    /** 语音房间麦位布局 */
    @SerialName("layout")
    @SerializedName("layout")
    val layoutValue: Int? = null,

    /** 上麦是否需要确认 */
    @SerialName("seat_need_confirm")
    @SerializedName("seat_need_confirm")
    val seatNeedConfirm: Boolean = false
) {
    /**
     * 语音房间麦位布局
     */
    val layout: LiveRoomVoiceLayoutEnum?
        get() {
            // This is a linear search over all entries, so a null or unknown number, such as 3,
            // gives null rather than an error.
            return LiveRoomVoiceLayoutEnum.values().firstOrNull {
                it.value == layoutValue
            }
        }
}
