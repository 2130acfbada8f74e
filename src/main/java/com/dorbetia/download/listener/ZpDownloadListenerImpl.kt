/*
 * Adapts up to three optional lambdas into a ZpDownloadListener. Each callback invokes its lambda
 * when one was given and does nothing when it is null.
 */
package com.dorbetia.download.listener

import com.dorbetia.download.DownloadResult
import com.dorbetia.download.ZpDownloadTask

@Suppress("unused")
class ZpDownloadListenerImpl(
    private val onTaskStart: ((ZpDownloadTask) -> Unit)? = null,
    private val onProgress: ((ZpDownloadTask, Float) -> Unit)? = null,
    private val onTaskEnd: ((ZpDownloadTask, DownloadResult, Exception?) -> Unit)? = null,
): ZpDownloadListener {
    override fun onTaskStart(task: ZpDownloadTask) {
        // Inside the override, the bare name refers to the constructor property, not the method,
        // so this does not recurse.
        onTaskStart?.invoke(task)
    }

    override fun onProgress(task: ZpDownloadTask, progress: Float) {
        onProgress?.invoke(task, progress)
    }

    override fun onTaskEnd(task: ZpDownloadTask, result: DownloadResult, e: Exception?) {
        onTaskEnd?.invoke(task, result, e)
    }

}
