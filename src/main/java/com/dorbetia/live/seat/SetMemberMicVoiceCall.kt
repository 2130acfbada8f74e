/*
 * Defers a voice-room member-mic update as a suspend function object; the open flag precedes the
 * room id in both constructor and request.
 */
package com.dorbetia.live.seat

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpServerResult
import com.dorbetia.network.api.VoiceApi

internal class SetMemberMicVoiceCall(private val isOpen: Boolean, private val roomId: Int) :
    suspend (VoiceApi) -> ZpServerResult<ZpEmpty> {
    override suspend fun invoke(api: VoiceApi): ZpServerResult<ZpEmpty> {
        return api.voiceSetMemberMic(isOpen, roomId)
    }
}
