/*
 * Fetches the socket URL from socketApi, then resets retryCount, stores msgUrl and connects to
 * that URL.
 */
package com.dorbetia.live.base.utils.socket

import com.dorbetia.live.base.utils.LogManager

private suspend fun getWebSocketUrl() {
    val wrapper = SocketManager.socketApi.getWebSocketUrl()
    LogManager.d("SocketManager", "getWebSocketUrl success = ${wrapper.url}")
    // Runs only once the fetch has returned; if the fetch throws, retryCount, msgUrl and the
    // connect call are left untouched.
    SocketManager.retryCount = 0
    SocketManager.msgUrl = wrapper.url
    SocketManager.connect(wrapper.url)
}
