/*
 * Sends a seat invitation through the voice API and, on success, wraps its invite field in the
 * party response type, so it returns the same type as the party variant.
 */
package com.dorbetia.live.seat

import com.dorbetia.comm.ZpServerResult
import com.dorbetia.common.network.ext.mapOnSuccess
import com.dorbetia.network.api.LiveRoomPartyInviteMemberRspMsg
import com.dorbetia.network.api.VoiceApi

suspend fun inviteMemberFromVoice(
    api: VoiceApi,
    accountId: String,
    isDefer: Boolean?,
    roomId: Int,
    seatNo: Int
): ZpServerResult<LiveRoomPartyInviteMemberRspMsg> = api.voiceInviteMember(
    accountId = accountId,
    isDefer = isDefer,
    roomId = roomId,
    seatNo = seatNo
).mapOnSuccess { LiveRoomPartyInviteMemberRspMsg(it.invite) }
