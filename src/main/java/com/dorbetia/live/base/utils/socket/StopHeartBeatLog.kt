/*
 * Builds the stopHeartBeat log text from SocketManager.disposable as it stands when invoked.
 */
package com.dorbetia.live.base.utils.socket

private object StopHeartBeatLog : Function0<Any> {
    override fun invoke(): String {
        return "stopHeartBeat: disposable=${SocketManager.disposable}"
    }
}
