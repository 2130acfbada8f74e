/*
 * Callback taking one raw message string, usable as a lambda.
 */
package com.dorbetia.common.network.websocket

fun interface ReceiveMessageListener {
    fun onReceivedMessage(msg: String)
}
