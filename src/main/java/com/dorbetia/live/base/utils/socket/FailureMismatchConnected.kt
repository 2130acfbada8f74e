/*
 * Builds, on invoke, the onFailure text labelled checkConnection()=true, naming this socket and
 * the current mWebSocket.
 */
package com.dorbetia.live.base.utils.socket

import okhttp3.WebSocket

private class FailureMismatchConnected(private val webSocket: WebSocket) :
    Function0<Any?> {
    override fun invoke(): String {
        return "onFailure: checkConnection()=true, webSocket${SocketManager.name(
            webSocket
        )} != mWebSocket${
            SocketManager.mWebSocket?.let(SocketManager::name)
        }"
    }
}
