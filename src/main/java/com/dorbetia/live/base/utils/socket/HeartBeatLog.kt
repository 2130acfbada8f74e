/*
 * Singleton supplier of the fixed heartBeat log text; it keeps no state.
 */
package com.dorbetia.live.base.utils.socket

private object HeartBeatLog : Function0<Any?> {
    override fun invoke(): String {
        return "heartBeat"
    }
}
