/*
 * Builds, on invoke, the onClose text labelled checkConnection()=true, naming this socket and the
 * current SocketManager.mWebSocket.
 */
package com.dorbetia.live.base.utils.socket

import okhttp3.WebSocket

private class CloseMismatchConnected(private val webSocket: WebSocket) :
    Function0<Any?> {
    override fun invoke(): String {
        return "onClose: checkConnection()=true, webSocket${SocketManager.name(
            webSocket
        )} != mWebSocket${
            SocketManager.mWebSocket?.let(SocketManager::name)
        }"
    }
}
