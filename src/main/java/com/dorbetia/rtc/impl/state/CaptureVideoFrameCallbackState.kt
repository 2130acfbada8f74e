/*
 * Registers the given capture video frame callback on the engine each time it starts; stopping the
 * engine leaves the callback in place.
 */
package com.dorbetia.rtc.impl.state

import com.dorbetia.rtc.api.RtcEngine
import com.dorbetia.rtc.callback.IRtcCaptureVideoFrameCallback

class CaptureVideoFrameCallbackState(
    private val callback: IRtcCaptureVideoFrameCallback
): IRtcState {
    override fun startEngine(engine: RtcEngine) {
        engine.setCaptureVideoFrameCallback(callback)
    }
}
