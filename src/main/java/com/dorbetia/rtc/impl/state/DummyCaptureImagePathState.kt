/*
 * Passes the dummy capture image path, which may be null, to the engine on start.
 */
package com.dorbetia.rtc.impl.state

import com.dorbetia.rtc.api.RtcEngine

class DummyCaptureImagePathState (
    private val filePath: String?
): IRtcState {
    override fun startEngine(engine: RtcEngine) {
       engine.setDummyCaptureImagePath(filePath)
    }
}
