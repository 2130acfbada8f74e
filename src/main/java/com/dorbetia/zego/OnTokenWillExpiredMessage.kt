/*
 * Builds the onTokenWillExpired text, with the remaining seconds, only when invoked.
 */
package com.dorbetia.zego

private class OnTokenWillExpiredMessage(
        private val roomID: String,
        private val remainTimeInSecond: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return "onTokenWillExpired: roomID=$roomID, remainTimeInSecond=$remainTimeInSecond"
    }
}
