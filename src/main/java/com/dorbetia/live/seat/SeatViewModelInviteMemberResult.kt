/*
 * Invites an account to a seat in a room through the repository, always passing true as the last
 * argument.
 */
package com.dorbetia.live.seat

import com.dorbetia.comm.ZpResult
import com.dorbetia.network.api.LiveRoomPartyInviteMemberRspMsg

suspend fun SeatViewModel.inviteMemberResult(
    accountId: String,
    seatNo: Int,
    roomId: Int
): ZpResult<LiveRoomPartyInviteMemberRspMsg> {
    return seatRepository.inviteMember(accountId, seatNo, roomId, true)
}
