/*
 * Lazily formats a cancel message naming the url, the okdownload task and the cancel tag.
 */
package com.dorbetia.live.base.widget.animview.svga

import com.liulishuo.okdownload.DownloadTask

private class CancelTaskMessage(
    private val url: String,
    private val task: DownloadTask,
    private val tag: DownloadUtil.CancelTag
) : () -> Any {
    override fun invoke() = "cancel: [$url, task=$task, cancelTag=$tag]"
}
