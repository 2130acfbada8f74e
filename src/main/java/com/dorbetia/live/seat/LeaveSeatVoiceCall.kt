/*
 * Holds a room id and, when invoked with a VoiceApi, forwards it to the voice leave-seat request,
 * returning its result.
 */
package com.dorbetia.live.seat

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpServerResult
import com.dorbetia.network.api.VoiceApi

internal class LeaveSeatVoiceCall(private val roomId: Int) :
    suspend (VoiceApi) -> ZpServerResult<ZpEmpty> {
    override suspend fun invoke(api: VoiceApi): ZpServerResult<ZpEmpty> {
        return api.voiceLeaveSeat(roomId)
    }
}
