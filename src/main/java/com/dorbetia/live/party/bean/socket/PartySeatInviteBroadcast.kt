package com.dorbetia.live.party.bean.socket

import com.dorbetia.live.base.bean.room.AccountItem

/**
 * 邀请上麦弹框广播
 */
data class PartySeatInviteBroadcast(
    var account: AccountItem,
)
