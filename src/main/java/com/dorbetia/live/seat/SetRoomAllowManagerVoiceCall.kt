/*
 * Holds an open flag and room id and, when invoked with a VoiceApi, applies the voice
 * allow-manager setting and returns the server result.
 */
package com.dorbetia.live.seat

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpServerResult
import com.dorbetia.network.api.VoiceApi

internal class SetRoomAllowManagerVoiceCall(private val isOpen: Boolean, private val roomId: Int) :
    suspend (VoiceApi) -> ZpServerResult<ZpEmpty> {
    override suspend fun invoke(api: VoiceApi): ZpServerResult<ZpEmpty> {
        return api.voiceSetRoomAllowManager(isOpen, roomId)
    }
}
