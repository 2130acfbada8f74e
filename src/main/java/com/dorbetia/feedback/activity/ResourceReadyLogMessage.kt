/*
 * Builds an image-load log line; the holder's adapter position and the current thread are read
 * when invoked, not at construction.
 */
package com.dorbetia.feedback.activity

internal class ResourceReadyLogMessage(
    private val vh: OfficialMessageListActivity.OfficialMessageAdapter.VH,
    private val url: String
) : () -> Any? {

    override fun invoke(): Any? {
        return "onResourceReady: bindingAdapterPosition=${vh.bindingAdapterPosition}, " +
                "${Thread.currentThread()}, $url]"
    }
}
