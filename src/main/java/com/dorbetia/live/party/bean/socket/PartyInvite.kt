package com.dorbetia.live.party.bean.socket

import com.dorbetia.live.bean.room.SeatAccountItem
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 主播同步的邀请修改消息
 */
@Serializable
data class PartyInvite(
    var account: SeatAccountItem,
    /**
     * 邀请到指定麦位编号
     */
    @SerializedName("seat_no")
    @SerialName("seat_no")
    val seatNo: Int = -1,
    /**
     * 邀请时间戳
     */
    @SerializedName("invite_at")
    @SerialName("invite_at")
    val inviteAt: Long = -1L,
    val expire: Long = 0L,
    /**
     * 状态
     */
    val status: Int = 0,
)
