/*
 * Sets whether the engine's recording signal is enabled, applied each time the engine starts.
 */
package com.dorbetia.rtc.impl.state

import com.dorbetia.rtc.api.RtcEngine

class EnableRecordingSignalState(
    private val enable: Boolean
): IRtcState {
    override fun startEngine(engine: RtcEngine) {
        engine.enableRecordingSignal(enable)
    }
}
