/*
 * Pairs a user with their invite; a non-null invite is what isApplying reports as applying.
 */
package com.dorbetia.live.party.bean

import com.dorbetia.live.base.bean.room.AccountItem

data class LiveRoomPartyCanInviteAccount(
    // 用户信息
    var account: AccountItem = AccountItem(),
    // 邀请信息，不为空则认为正在邀请状态
    var invite: LiveRoomPartySeatInvite? = null,
) {
    fun isApplying(): Boolean {
        return invite != null
    }

}
