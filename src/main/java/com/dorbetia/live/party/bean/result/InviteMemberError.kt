/*
 * Records a failed invite: room, seat (default -1), account and throwable.
 */
package com.dorbetia.live.party.bean.result

data class InviteMemberError(
    val roomId: Int,
    val seatNo: Int = -1,
    val accountId: String,
    val error: Throwable?
)
