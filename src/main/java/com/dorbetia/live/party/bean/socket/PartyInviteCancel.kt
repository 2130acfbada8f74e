package com.dorbetia.live.party.bean.socket

import com.dorbetia.live.bean.room.SeatAccountItem
import kotlinx.serialization.Serializable

/**
 * 主播同步的取消邀请消息
 */
@Serializable
data class PartyInviteCancel(
    val account: SeatAccountItem
) {
    /**
     * 取消邀请用户Id
     */
    val accountId get() = account.accountId
}
