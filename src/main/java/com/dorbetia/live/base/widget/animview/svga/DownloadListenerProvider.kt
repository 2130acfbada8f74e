/*
 * Returns a new DownloadUtil.DownloadListener on every call, so callers never share one instance.
 */
package com.dorbetia.live.base.widget.animview.svga

private object DownloadListenerProvider : () -> DownloadUtil.DownloadListener {
    override fun invoke() = DownloadUtil.DownloadListener()
}
