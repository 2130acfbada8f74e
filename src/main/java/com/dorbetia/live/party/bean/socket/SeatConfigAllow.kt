/*
 * Holds one seat's open state and who set it, read by both kotlinx.serialization and Gson under
 * the same snake_case keys, with defaults that fill in any missing field.
 */
package com.dorbetia.live.party.bean.socket

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SeatConfigAllow(
    @SerialName("seat_no") @SerializedName("seat_no") var seatNo: Int = -1,// 麦位序号（0,1,2，，，）
    @SerialName("is_open") @SerializedName("is_open") var isOpen: Boolean = false,// 麦位是否开启
    @SerialName("is_member_open") @SerializedName("is_member_open") val isMemberOpen: Boolean = false,// 是否成员自己开启
    @SerialName("action_source") @SerializedName("action_source") val actionSource: Int = 0,// 麦位操作源，0为主播操作，1为管理员操作
    val manager: String = ""
) {
    /**
     * Lives outside the constructor, so equals, hashCode and toString ignore it; takes a Type
     * value.
     */
    var type: Int = 0

    /**
     * Any actionSource other than ActionSource.STREAMER gives false, not only MANAGER.
     */
    fun isStreamer() = actionSource == 0

    object ActionSource {
        const val STREAMER = 0 // 主播操作
        const val MANAGER = 1 // 管理员操作
    }

    object Type {
        const val CAMERA = 1 // 摄像头
        const val MIC = 2 // 麦克风
    }
}
