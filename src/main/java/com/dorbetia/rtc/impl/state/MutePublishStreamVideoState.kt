/*
 * Mutes or unmutes the video of the published stream whenever the engine is started.
 */
package com.dorbetia.rtc.impl.state

import com.dorbetia.rtc.api.RtcEngine

class MutePublishStreamVideoState(
    private val mute: Boolean
): IRtcState {
    override fun startEngine(engine: RtcEngine) {
        engine.mutePublishStreamVideo(mute)
    }
}
