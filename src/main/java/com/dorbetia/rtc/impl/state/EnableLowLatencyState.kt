/*
 * Turns the engine's low-latency mode on or off at engine start.
 */
package com.dorbetia.rtc.impl.state

import com.dorbetia.rtc.api.RtcEngine

class EnableLowLatencyState(
    private val enable: Boolean
): IRtcState {
    override fun startEngine(engine: RtcEngine) {
        engine.enableLowLatency(enable)
    }
}
