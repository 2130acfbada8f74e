/*
 * Stores a room id and seat number; invoking it with a VoiceApi issues the voice member-invite
 * request and returns its result.
 */
package com.dorbetia.live.seat

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpServerResult
import com.dorbetia.network.api.VoiceApi

internal class MemberInviteVoiceCall(private val roomId: Int, private val seatNo: Int) :
    suspend (VoiceApi) -> ZpServerResult<ZpEmpty> {
    override suspend fun invoke(api: VoiceApi): ZpServerResult<ZpEmpty> {
        return api.voiceMemberInvite(roomId, seatNo)
    }
}
