/*
 * Defers a party-room allow-manager setting until invoked with the party API, then passes the open
 * flag followed by the room id.
 */
package com.dorbetia.live.seat

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpServerResult
import com.dorbetia.network.api.LiveRoomPartyApi

internal class SetRoomAllowManagerPartyCall(private val isOpen: Boolean, private val roomId: Int) :
    suspend (LiveRoomPartyApi) -> ZpServerResult<ZpEmpty> {
    override suspend fun invoke(api: LiveRoomPartyApi): ZpServerResult<ZpEmpty> {
        return api.liveRoomPartySetRoomAllowManager(isOpen, roomId)
    }
}
