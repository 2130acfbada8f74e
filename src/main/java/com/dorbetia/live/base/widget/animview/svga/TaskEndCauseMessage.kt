/*
 * Lazily formats a task's end cause name. The exception message follows when there is one, and the
 * task tag otherwise.
 */
package com.dorbetia.live.base.widget.animview.svga

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause

private class TaskEndCauseMessage(
    private val cause: EndCause,
    private val realCause: Exception?,
    private val task: DownloadTask
) : () -> String {
    override fun invoke() =
        "taskEnd cause:${cause.name}" + (realCause?.run { ", $message" }
            ?: task.tag?.run { ", tag=${task.tag}" }.orEmpty())
}
