/*
 * Selects the front or back camera for the given source when the engine starts.
 */
package com.dorbetia.rtc.impl.state

import com.dorbetia.rtc.api.RtcEngine

class SwitchCameraState(
    private val useFront: Boolean,
    private val source: String,
): IRtcState {
    override fun startEngine(engine: RtcEngine) {
        engine.switchCamera(useFront, source)
    }
}
