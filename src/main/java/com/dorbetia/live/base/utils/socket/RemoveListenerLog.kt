/*
 * Builds, on invoke, the removeListener log text, which names the listener by the JVM name of its
 * runtime class.
 */
package com.dorbetia.live.base.utils.socket

import okhttp3.WebSocketListener

private class RemoveListenerLog(private val listener: WebSocketListener) : Function0<Any?> {
    override fun invoke(): String {
        return "removeListener: [${listener.javaClass.name}]"
    }
}
