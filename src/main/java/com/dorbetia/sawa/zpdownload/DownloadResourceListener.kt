package com.dorbetia.sawa.zpdownload

import java.io.File

/**
 * Callbacks of a download task, one per [DownloadState].
 */
interface DownloadResourceListener {
    fun onPending(downloadTask: DownloadTaskInterface)

    fun onStarting(downloadTask: DownloadTaskInterface)

    fun onDownloading(downloadTask: DownloadTaskInterface, progress: Long, total: Long)

    fun onCanceled(downloadTask: DownloadTaskInterface)

    fun onFailed(downloadTask: DownloadTaskInterface, errorCode: Int, e: Throwable?)

    fun onSuccessful(downloadTask: DownloadTaskInterface, file: File, md5: String)
}
