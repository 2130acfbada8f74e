/*
 * Applies the call-channel choice to the engine's audio device mode whenever the engine starts.
 */
package com.dorbetia.rtc.impl.state

import com.dorbetia.rtc.api.RtcEngine

class AudioDeviceModeState(
    private val useCallChannel: Boolean
): IRtcState {
    override fun startEngine(engine: RtcEngine) {
        engine.setAudioDeviceMode(useCallChannel)
    }
}
