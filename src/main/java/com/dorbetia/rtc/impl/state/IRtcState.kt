/*
 * A state applied on engine start; stop and destroy default to doing nothing.
 */
package com.dorbetia.rtc.impl.state

import com.dorbetia.rtc.api.RtcEngine

/**
 * 底层引擎状态
 *
 */
interface IRtcState {
    fun startEngine(engine: RtcEngine)
    fun stopEngine(engine: RtcEngine) {}
    fun destroy() {}
}
