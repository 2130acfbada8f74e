package com.dorbetia.download.service.okdownload

import com.dorbetia.download.DownloadResult
import com.dorbetia.download.ZpDownloadTask
import com.dorbetia.download.listener.ZpDownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist

/**
 * Turns OkDownload's callbacks for one task into [ZpDownloadListener] calls on [task]: start,
 * progress as a fraction 0..1, and the end with its result, after which the task's tags are
 * cleared. The content-md5 response header is handed to the task when the connection is made.
 */
internal class OkDownloadListener(
    private val task: ZpDownloadTask,
    private val listener: ZpDownloadListener,
) : DownloadListener1() {

    override fun taskStart(okTask: DownloadTask, model: Listener1Assist.Listener1Model) {
        listener.onTaskStart(task)
    }

    override fun connectTrialEnd(
        okTask: DownloadTask,
        responseCode: Int,
        responseHeaderFields: MutableMap<String, MutableList<String>>
    ) {
        super.connectTrialEnd(okTask, responseCode, responseHeaderFields)
        task.onConnectEnd(responseHeaderFields)
    }

    override fun retry(okTask: DownloadTask, cause: com.liulishuo.okdownload.core.cause.ResumeFailedCause) {
        // A retry starts the download over; progress restarts from what is reported next.
        listener.onProgress(task, 0f)
    }

    override fun connected(okTask: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
        progress(okTask, currentOffset, totalLength)
    }

    override fun progress(okTask: DownloadTask, currentOffset: Long, totalLength: Long) {
        // An unknown length reports no progress.
        if (totalLength <= 0) return
        listener.onProgress(task, (currentOffset.toFloat() / totalLength).coerceIn(0f, 1f))
    }

    override fun taskEnd(
        okTask: DownloadTask,
        cause: EndCause,
        realCause: Exception?,
        model: Listener1Assist.Listener1Model
    ) {
        val result = when (cause) {
            EndCause.COMPLETED -> DownloadResult.COMPLETED
            EndCause.CANCELED -> DownloadResult.CANCELED
            EndCause.FILE_BUSY -> DownloadResult.FILE_BUSY
            EndCause.SAME_TASK_BUSY -> DownloadResult.SAME_TASK_BUSY
            else -> DownloadResult.ERROR
        }
        task.onEnd(result, okTask.file)
        listener.onTaskEnd(task, result, realCause)
        task.clear()
    }
}
