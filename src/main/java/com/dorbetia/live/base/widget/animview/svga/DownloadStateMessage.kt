/*
 * Lazily formats the state labelled downloadOrSetPriority: the file url, and whether the file
 * exists, is downloading, or was started.
 */
package com.dorbetia.live.base.widget.animview.svga

private class DownloadStateMessage(
    private val info: FileInfo,
    private val fileExist: Boolean,
    private val isDownloading: Boolean,
    private val isStarted: Boolean
) : () -> Any {
    override fun invoke() = "downloadOrSetPriority: " +
            "[${info.url}, fileExist=$fileExist, isDownloading=$isDownloading, isStarted=$isStarted]"
}
