/*
 * Gives every ZpDownloadListener callback an empty body, so a subclass overrides only the
 * callbacks it needs.
 */
package com.dorbetia.download.listener

import com.dorbetia.download.DownloadResult
import com.dorbetia.download.ZpDownloadTask

abstract class ZpDownloadListenerAdapter : ZpDownloadListener {
    override fun onTaskStart(task: ZpDownloadTask) {

    }

    override fun onProgress(task: ZpDownloadTask, progress: Float) {

    }

    override fun onTaskEnd(task: ZpDownloadTask, result: DownloadResult, e: Exception?) {

    }

}
