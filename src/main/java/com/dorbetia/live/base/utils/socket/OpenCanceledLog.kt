/*
 * Builds, on invoke, the onOpen log text that marks the named socket as canceled.
 */
package com.dorbetia.live.base.utils.socket

import okhttp3.WebSocket

private class OpenCanceledLog(private val webSocket: WebSocket) : Function0<Any?> {
    override fun invoke(): String {
        return "onOpen, isCanceled ${SocketManager.name(webSocket)}"
    }
}
