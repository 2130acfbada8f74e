/*
 * Holds one user's seat request as mapped by Gson: the applicant, the requested seat number, and
 * apply and expiry times.
 */
package com.dorbetia.live.party.bean

import com.dorbetia.live.base.bean.room.AccountItem
import com.google.gson.annotations.SerializedName

data class LiveRoomPartySeatApply(
    // 用户信息
    var account: AccountItem = AccountItem(),

    // 申请座位号
    @SerializedName("seat_no")
    var seatNo: Int = 0,

    // 申请时间
    @SerializedName("apply_at")
    var applyAt: Long = 0L,

    // 过期时间
    @SerializedName("expire_at")
    var expireAt: Long = 0L

)
