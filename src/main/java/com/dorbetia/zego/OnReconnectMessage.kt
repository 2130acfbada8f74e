/*
 * Builds the reconnect log text from the room ID and error code when invoked.
 */
package com.dorbetia.zego

private class OnReconnectMessage(
    private val roomID: String,
    private val errorCode: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return "onReconnect: roomID=$roomID, errorCode:$errorCode"
    }
}
