/*
 * Builds, on invoke, the onOpen log text carrying the socket's SocketManager.name.
 */
package com.dorbetia.live.base.utils.socket

import okhttp3.WebSocket

private class OpenLog(private val webSocket: WebSocket) : Function0<Any?> {
    override fun invoke(): String {
        return "onOpen ${SocketManager.name(webSocket)}"
    }
}
