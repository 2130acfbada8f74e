/*
 * Turns the three raw callbacks into one abstract hook per outcome. Start is forwarded, progress
 * is dropped, and end is routed by DownloadResult to completed, canceled, error or busy. Any other
 * result is ignored.
 */
package com.dorbetia.download.listener

import com.dorbetia.download.DownloadResult
import com.dorbetia.download.ZpDownloadTask

abstract class ZpDownloadListener2 : ZpDownloadListener {
    override fun onTaskStart(task: ZpDownloadTask) {
        onStart(task)
    }

    override fun onProgress(task: ZpDownloadTask, progress: Float) {
    }

    override fun onTaskEnd(task: ZpDownloadTask, result: DownloadResult, e: Exception?) {
        when (result) {
            DownloadResult.COMPLETED -> onCompleted(task)
            DownloadResult.CANCELED -> onCanceled(task)
            // An ERROR end with no exception still reaches onError, with a RuntimeException made
            // here, so subclasses always get a non-null value.
            DownloadResult.ERROR -> onError(task, e ?: RuntimeException("exception is null."))
            // File-busy and same-task-busy both map to onBusy, so subclasses cannot tell them
            // apart.
            DownloadResult.FILE_BUSY,
            DownloadResult.SAME_TASK_BUSY -> onBusy(task)
            else -> {}
        }
    }

    protected abstract fun onStart(task: ZpDownloadTask)
    protected abstract fun onCompleted(task: ZpDownloadTask)
    protected abstract fun onError(task: ZpDownloadTask, e: Exception)
    protected abstract fun onCanceled(task: ZpDownloadTask)
    protected abstract fun onBusy(task: ZpDownloadTask)
}
