/*
 * Packages a party-room leave-seat request as a suspend function object; the caller supplies the
 * API later and gets its result.
 */
package com.dorbetia.live.seat

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpServerResult
import com.dorbetia.network.api.LiveRoomPartyApi

internal class LeaveSeatPartyCall(private val roomId: Int) :
    suspend (LiveRoomPartyApi) -> ZpServerResult<ZpEmpty> {
    override suspend fun invoke(api: LiveRoomPartyApi): ZpServerResult<ZpEmpty> {
        return api.liveRoomPartyLeaveSeat(roomId)
    }
}
