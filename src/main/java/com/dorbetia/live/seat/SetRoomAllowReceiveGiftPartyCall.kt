/*
 * Defers the party-room allow-receive-gift toggle as a suspend function object; invoking it with
 * the party API sends the stored flag and room id.
 */
package com.dorbetia.live.seat

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpServerResult
import com.dorbetia.network.api.LiveRoomPartyApi

internal class SetRoomAllowReceiveGiftPartyCall(private val isOpen: Boolean, private val roomId: Int) :
    suspend (LiveRoomPartyApi) -> ZpServerResult<ZpEmpty> {
    override suspend fun invoke(api: LiveRoomPartyApi): ZpServerResult<ZpEmpty> {
        return api.liveRoomPartySetRoomAllowReceiveGift(isOpen, roomId)
    }
}
