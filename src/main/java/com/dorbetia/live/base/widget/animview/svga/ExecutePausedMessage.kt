/*
 * Lazily produces the message for execute finding the PAUSE status.
 */
package com.dorbetia.live.base.widget.animview.svga

private object ExecutePausedMessage : () -> Any {
    override fun invoke() = "execute: [status == Status.PAUSE]"
}
