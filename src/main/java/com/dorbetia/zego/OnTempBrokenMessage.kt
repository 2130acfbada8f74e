/*
 * Builds the onTempBroken log text from the room ID and error code when invoked.
 */
package com.dorbetia.zego

private class OnTempBrokenMessage(
    private val roomID: String,
    private val errorCode: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return "onTempBroken: roomID=$roomID, errorCode:$errorCode"
    }
}
