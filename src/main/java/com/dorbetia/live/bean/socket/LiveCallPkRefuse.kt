/*
 * Describes a call refusal decoded with kotlinx.serialization; every field has a default, so
 * missing keys yield empty strings or zeros.
 */
package com.dorbetia.live.bean.socket

import com.dorbetia.network.api.LiveCallModeEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 直播连麦拒绝
 */
@Serializable
data class LiveCallPkRefuse(
    @SerialName("acc_id")//拒绝人id
    val accountId: String = "",
    @SerialName("acc_name")//拒绝人昵称
    val accountName: String = "",
    @SerialName("mode")//直播连麦模式
    val modeValue: Int = 0,
    @SerialName("status")//对应http状态码
    val status: Int = 0,
    @SerialName("ask_room")//请求者的房间号
    val askRoomId: Int = 0
) {
    /**
     * Recomputed on each read; it is null when modeValue matches no LiveCallModeEnum value, unlike
     * the invite's MODE_TWO fallback.
     */
    val mode: LiveCallModeEnum?
        get() {
            return LiveCallModeEnum.values().find {
                it.value == modeValue
            }
        }
}
