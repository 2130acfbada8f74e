/*
 * Captures a room id and seat number and, once invoked with the party API, sends a member-invite
 * request for them.
 */
package com.dorbetia.live.seat

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpServerResult
import com.dorbetia.network.api.LiveRoomPartyApi

internal class MemberInvitePartyCall(private val roomId: Int, private val seatNo: Int) :
    suspend (LiveRoomPartyApi) -> ZpServerResult<ZpEmpty> {
    override suspend fun invoke(api: LiveRoomPartyApi): ZpServerResult<ZpEmpty> {
        return api.liveRoomPartyMemberInvite(roomId, seatNo)
    }
}
