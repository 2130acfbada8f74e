/*
 * Hands each websocket text message to ConnectionManager in a coroutine on AppScope.ioScope.
 * launch returns without waiting, so the receiving callback is not blocked by message handling.
 */
package com.dorbetia.live.app

import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.common.network.websocket.ConnectionManager
import com.dorbetia.common.network.websocket.ReceiveMessageListener

import kotlinx.coroutines.launch

internal class AppReceiveMessageListener : ReceiveMessageListener {
    override fun onReceivedMessage(msg: String) {
        AppScope.ioScope.launch {
            ConnectionManager.get().onReceivedMessage(msg)
        }
    }
}
