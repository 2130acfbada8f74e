package com.dorbetia.live.party.bean.socket

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 麦位语音状态变化(房主禁用,开启麦位)
 */
@Serializable
data class PartySeatActiveChange(
    @SerialName("seat_no") @SerializedName("seat_no") val seatNo: Int = -1,// 麦位序号
    @SerialName("is_active") @SerializedName("is_active") val active: Boolean = false,// 麦位是否可用
) {
    fun isActive() = active
}
