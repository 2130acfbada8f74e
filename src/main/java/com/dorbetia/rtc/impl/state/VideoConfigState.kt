/*
 * Hands the stored video configuration to the engine each time the engine starts.
 */
package com.dorbetia.rtc.impl.state

import com.dorbetia.rtc.api.RtcEngine
import com.dorbetia.rtc.config.RtcVideoConfig

class VideoConfigState(
    private val videoConfig: RtcVideoConfig
): IRtcState {
    override fun startEngine(engine: RtcEngine) {
        engine.setVideoConfig(videoConfig)
    }
}
