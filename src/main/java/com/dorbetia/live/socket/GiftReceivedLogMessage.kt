/*
 * Log text for a received-gift message, built only when invoked.
 */
package com.dorbetia.live.socket

internal object GiftReceivedLogMessage : Function0<String> {
    override fun invoke(): String = "onMessage: [10004, GIFT_RSP, 收礼了, targetId==myId]"
}
