/*
 * Mutes or unmutes the audio of the published stream whenever the engine is started.
 */
package com.dorbetia.rtc.impl.state

import com.dorbetia.rtc.api.RtcEngine

class MutePublishStreamAudioState(
    private val mute: Boolean
): IRtcState {
    override fun startEngine(engine: RtcEngine) {
       engine.mutePublishStreamAudio(mute)
    }
}
