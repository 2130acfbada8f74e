/*
 * Decorates a ZpDownloadListener so that each start, progress and end callback is handed to
 * ZpThreadUtils.runOnMainThread instead of being called on the caller's thread. The arguments are
 * captured in the lambda, and the wrapped listener receives them unchanged when the main-thread
 * block runs.
 */
package com.dorbetia.download.service.zpdownload

import com.dorbetia.android.utils.ZpThreadUtils
import com.dorbetia.download.DownloadResult
import com.dorbetia.download.ZpDownloadTask
import com.dorbetia.download.listener.ZpDownloadListener

/**
 * 监听器，所有回调放入UI线程
 */
class ZpDownloadListenerOnMainThread(private val listener: ZpDownloadListener): ZpDownloadListener {
    override fun onTaskStart(task: ZpDownloadTask) {
        ZpThreadUtils.runOnMainThread {
            listener.onTaskStart(task)
        }
    }

    override fun onProgress(task: ZpDownloadTask, progress: Float) {
        ZpThreadUtils.runOnMainThread {
            listener.onProgress(task, progress)
        }
    }

    override fun onTaskEnd(task: ZpDownloadTask, result: DownloadResult, e:Exception?) {
        ZpThreadUtils.runOnMainThread {
            listener.onTaskEnd(task, result, e)
        }
    }
}
