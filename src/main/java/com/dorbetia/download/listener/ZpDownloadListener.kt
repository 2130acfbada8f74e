/*
 * Callbacks for a download task's start, its progress as a float, and its end with a result and an
 * optional exception.
 */
package com.dorbetia.download.listener

import com.dorbetia.download.DownloadResult
import com.dorbetia.download.ZpDownloadTask

interface ZpDownloadListener {
    fun onTaskStart(task: ZpDownloadTask)
    fun onProgress(task: ZpDownloadTask, progress: Float)
    fun onTaskEnd(task: ZpDownloadTask, result: DownloadResult, e: Exception?)
}
