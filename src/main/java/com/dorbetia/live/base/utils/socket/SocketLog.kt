package com.dorbetia.live.base.utils.socket

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.socket.SocketManager.name
import okhttp3.Response
import okhttp3.WebSocket
import okio.ByteString

/**
 * Writes every raw callback of the live sockets to the "socket" log, before SocketManager acts on
 * it, with the socket's name so overlapping sockets can be told apart. Message bodies are only
 * written in debug-package builds; otherwise just their size.
 */
internal object SocketLog {
    private const val TAG = "SocketLog"

    fun onOpen(webSocket: WebSocket, response: Response) {
        L.i("socket", TAG) { "onOpen ${webSocket.name()}, http=${response.code}" }
    }

    fun oFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        L.e("socket", TAG) {
            "onFailure ${webSocket.name()}, ${t.javaClass.name}: ${t.message}, http=${response?.code}"
        }
    }

    fun onMessage(webSocket: WebSocket, text: String) {
        if (DevConstants.DEBUG_PACKAGE) {
            L.d("socket", TAG) { "onMessage ${webSocket.name()}: $text" }
        } else {
            L.d("socket", TAG) { "onMessage ${webSocket.name()}: ${text.length} chars" }
        }
    }

    fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        L.d("socket", TAG) { "onMessage ${webSocket.name()}: ${bytes.size} bytes" }
    }

    fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        L.i("socket", TAG) { "onClosing ${webSocket.name()}, code=$code, $reason" }
    }

    fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        L.i("socket", TAG) { "onClosed ${webSocket.name()}, code=$code, $reason" }
    }
}
