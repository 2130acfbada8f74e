/*
 * Lazily formats a cancel message reporting the url with started=true.
 */
package com.dorbetia.live.base.widget.animview.svga

private class CancelStartedMessage(
    private val url: String,
) : () -> Any {
    override fun invoke() = "cancel: [$url, started=true]"
}
