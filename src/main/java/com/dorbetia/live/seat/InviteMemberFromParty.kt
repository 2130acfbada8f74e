/*
 * Sends a seat invitation for accountId through the party API and returns its typed result as is.
 */
package com.dorbetia.live.seat

import com.dorbetia.comm.ZpServerResult
import com.dorbetia.network.api.LiveRoomPartyApi
import com.dorbetia.network.api.LiveRoomPartyInviteMemberRspMsg

suspend fun inviteMemberFromParty(
    api: LiveRoomPartyApi,
    accountId: String,
    isDefer: Boolean?,
    roomId: Int,
    seatNo: Int
): ZpServerResult<LiveRoomPartyInviteMemberRspMsg> = api.liveRoomPartyInviteMember(
    accountId = accountId,
    isDefer = isDefer,
    roomId = roomId,
    seatNo = seatNo
)
