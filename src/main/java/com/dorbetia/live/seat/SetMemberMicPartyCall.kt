/*
 * Defers a party-room member-mic update: when invoked, the stored flag and room id are passed to
 * the API, flag first.
 */
package com.dorbetia.live.seat

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpServerResult
import com.dorbetia.network.api.LiveRoomPartyApi

internal class SetMemberMicPartyCall(private val isOpen: Boolean, private val roomId: Int) :
    suspend (LiveRoomPartyApi) -> ZpServerResult<ZpEmpty> {
    override suspend fun invoke(api: LiveRoomPartyApi): ZpServerResult<ZpEmpty> {
        return api.liveRoomPartySetMemberMic(isOpen, roomId)
    }
}
