/*
 * Lazily produces the message that execute found the waiting list empty.
 */
package com.dorbetia.live.base.widget.animview.svga

private object ExecuteEmptyWaitingMessage : () -> Any {
    override fun invoke() = "execute: waitingList is empty"
}
