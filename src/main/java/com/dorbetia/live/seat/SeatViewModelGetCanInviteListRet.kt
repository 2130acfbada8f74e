/*
 * Fetches one page of members who can be invited to a room from the seat repository.
 */
package com.dorbetia.live.seat

import com.dorbetia.comm.ZpResult
import com.dorbetia.network.api.LiveRoomPartyCanInviteListRspMsg

suspend fun SeatViewModel.getCanInviteListRet(
    limit: Int,
    offset: Int,
    roomId: Int
): ZpResult<LiveRoomPartyCanInviteListRspMsg> {
    return seatRepository.canInviteList(limit, offset, roomId)
}
