/*
 * Callback contract: a teardown hook and delivery of each WebSocketResult message.
 */
package com.dorbetia.socket

interface ISocketListener {
    fun onDestory()
    fun onMessage(result: WebSocketResult)
}
