/*
 * Sets whether the engine mirrors video, applied at engine start.
 */
package com.dorbetia.rtc.impl.state

import com.dorbetia.rtc.api.RtcEngine

class VideoMirrorState(
    private val isMirror: Boolean
): IRtcState {
    override fun startEngine(engine: RtcEngine) {
        engine.setVideoMirrorMode(isMirror)
    }
}
