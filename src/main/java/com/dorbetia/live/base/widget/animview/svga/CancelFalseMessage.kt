/*
 * Lazily formats a cancel message holding the url and a false flag.
 */
package com.dorbetia.live.base.widget.animview.svga

private class CancelFalseMessage(
    private val url: String
) : () -> Any {
    override fun invoke() = "cancel: [$url, false]"
}
