/*
 * Voice playback states (pause, play, default, parsing, failure with code and message), broadcast
 * app-wide through one shared flow that keeps no replay.
 */
package com.dorbetia.live.social.event

import kotlinx.coroutines.flow.MutableSharedFlow

sealed class ImVoicePlayEvent {
    companion object {
        val flow = MutableSharedFlow<ImVoicePlayEvent>()
    }

    object PAUSE : ImVoicePlayEvent()
    object PLAY : ImVoicePlayEvent()
    object DEFAULT : ImVoicePlayEvent()
    object PARSING : ImVoicePlayEvent() //解析
    class FAIL(val errCode: Int, val errMsg: String?) : ImVoicePlayEvent()

}
