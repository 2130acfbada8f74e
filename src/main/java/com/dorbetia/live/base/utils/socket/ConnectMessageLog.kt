/*
 * Builds, on invoke, the connect log text with the message and SocketManager.isCanceled for the
 * current mWebSocket.
 */
package com.dorbetia.live.base.utils.socket

private class ConnectMessageLog(private val msg: String) : Function0<Any?> {
    override fun invoke(): String {
        return "connect, msg=$msg, isCanceled=${SocketManager.isCanceled(SocketManager.mWebSocket)}"
    }
}
