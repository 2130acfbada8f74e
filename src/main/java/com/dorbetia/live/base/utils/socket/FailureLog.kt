/*
 * Builds, on invoke, the onFailure text: the socket name, the throwable's runtime class and its
 * message.
 */
package com.dorbetia.live.base.utils.socket

import okhttp3.WebSocket

private class FailureLog(private val webSocket: WebSocket, private val t: Throwable) :
    Function0<Any?> {
    override fun invoke(): String {
        // A throwable with no message prints "null" here.
        return "onFailure ${SocketManager.name(webSocket)}, ${t.javaClass}: ${t.message}:"
    }
}
