/*
 * Builds, only when invoked, the onClose log text: the socket's SocketManager.name, the close code
 * and the reason.
 */
package com.dorbetia.live.base.utils.socket

import okhttp3.WebSocket

private class CloseLog(private val webSocket: WebSocket, private val code: Int, private val reason: String) : Function0<Any?> {
    override fun invoke(): String {
        return "onClose ${SocketManager.name(webSocket)}, code=$code, $reason"
    }
}
