/*
 * Holds whether a room's numbered seat is active, plus an optional account.
 */
package com.dorbetia.live.party.bean.result

import com.dorbetia.live.base.bean.room.AccountItem

data class SetSeatConfigActiveResult(
    val roomId: Int,
    val seatNo: Int,
    val isActive: Boolean,
    val account: AccountItem? = null
)
