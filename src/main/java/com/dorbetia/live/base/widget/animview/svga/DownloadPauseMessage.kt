/*
 * Builds the pause log text lazily, joining the tag with the set of canceled URLs.
 */
package com.dorbetia.live.base.widget.animview.svga

/**
 * 暂停下载日志
 */
internal class DownloadPauseMessage(private val tag: String, private val canceledUrls: Set<String>) : () -> String {
    override fun invoke(): String = "$tag, pause: canceledUrls=$canceledUrls"
}
