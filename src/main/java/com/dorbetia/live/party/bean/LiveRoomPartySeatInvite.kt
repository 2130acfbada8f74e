/*
 * Gson-mapped party seat invitation: the invited account, its seat number, and its invite and
 * expiry times.
 */
package com.dorbetia.live.party.bean

import com.dorbetia.live.base.bean.room.AccountItem
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys missing from the JSON keep -1 or 0.
 */
data class LiveRoomPartySeatInvite(
    var account: AccountItem = AccountItem(),
    /**
     * 座位号
     */
    @SerializedName("seat_no")
    var seatNo: Int = -1,

    /**
     * 邀请时间
     */
    @SerializedName("invite_at")
    var inviteAt: Long = 0L,
    var expire: Long = 0L,
    /**
     * 过期时间
     */
    @SerializedName("expire_at")
    var expireAt: Long = 0L,
)
