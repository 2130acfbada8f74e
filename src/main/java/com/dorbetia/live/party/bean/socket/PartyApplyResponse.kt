package com.dorbetia.live.party.bean.socket

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 房主同意/拒绝用户上麦申请
 */
@Serializable
data class PartyApplyResponse(
    @SerializedName("room_id") @SerialName("room_id")
    val roomId: Int = 0, // 房间id
    val account: PartyAccount,
    @SerializedName("is_accept") @SerialName("is_accept")
    val isAccept: Boolean = false, // 是否同意上麦
    var sid: String = "", // 申请用户的sid（推流用）
    @SerializedName("push_url") @SerialName("push_url")
    var pushUrl: String = "" // 申请用户的推流地址
)
