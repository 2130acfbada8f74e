/*
 * Builds the kick-out log text only when invoked, using the stored room, reason and custom reason.
 */
package com.dorbetia.zego

private class OnKickOutMessage(
    private val roomID: String,
    private val reason: Int,
    private val customReason: String
) : () -> Any? {
    override fun invoke(): Any? {
        return "onKickOut: roomID=$roomID, reason:$reason, customReason=$customReason"
    }
}
