/*
 * Lazily formats the note that a canceled task, shown by its tag, skips onTaskEnd.
 */
package com.dorbetia.live.base.widget.animview.svga

import com.liulishuo.okdownload.DownloadTask

private class TaskCanceledMessage(
    private val task: DownloadTask
) : () -> Any {
    override fun invoke() =
        "taskEnd: CANCELED, tag=${task.tag}, 临时调cancel，不执行onTaskEnd()"
}
