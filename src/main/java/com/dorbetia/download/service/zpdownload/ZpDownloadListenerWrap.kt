/*
 * Translates the downloader's per-state callbacks into the ZpDownloadListener events of one
 * ZpDownloadTask. Start, progress, cancel, failure and success each map to one listener call.
 * Cancel, failure and success all end in onTaskEnd with a matching DownloadResult, and pending
 * produces nothing. The task object passed to the downloader is ignored in favour of the
 * ZpDownloadTask given at construction.
 */
package com.dorbetia.download.service.zpdownload

import com.dorbetia.download.DownloadResult
import com.dorbetia.download.ZpDownloadTask
import com.dorbetia.download.listener.ZpDownloadListener
import com.dorbetia.sawa.zpdownload.DownloadResourceListener
import com.dorbetia.sawa.zpdownload.DownloadTaskInterface
import java.io.File

class ZpDownloadListenerWrap(
    private val zpTask: ZpDownloadTask,
    private val listener: ZpDownloadListener
): DownloadResourceListener {
    override fun onStarting(task: DownloadTaskInterface) {
        listener.onTaskStart(zpTask)
    }

    override fun onDownloading(task: DownloadTaskInterface, progress: Long, total: Long) {
        // Progress is a fraction: 512 of 2048 bytes gives 0.25. If total is 0, float division
        // yields Infinity, or NaN when progress is also 0, rather than throwing.
        listener.onProgress(zpTask, progress * 1.0f / total)
    }

    /**
     * The pending state is not forwarded, so listeners see nothing until the task starts.
     */
    override fun onPending(task: DownloadTaskInterface) {

    }

    override fun onCanceled(task: DownloadTaskInterface) {
        listener.onTaskEnd(zpTask, DownloadResult.CANCELED, null)
    }

    /**
     * The error code is dropped. A Throwable that is not an Exception is wrapped as its cause, and
     * a null e becomes an Exception with no cause.
     */
    override fun onFailed(task: DownloadTaskInterface, errorCode: Int, e: Throwable?) {
        listener.onTaskEnd(
            zpTask,
            DownloadResult.ERROR,
            if (e is Exception) e else Exception(e)
        )
    }

    override fun onSuccessful(task: DownloadTaskInterface, file: File, md5: String) {
        // Recording the file and md5 first means the task already holds them when the listener
        // sees COMPLETED.
        zpTask.onCompleted(file, md5)
        listener.onTaskEnd(zpTask, DownloadResult.COMPLETED, null)
    }
}
