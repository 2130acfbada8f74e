/*
 * Adapts a ZpDownloader.Listener to the library's DownloadResourceListener, taking each URL from
 * task.request.url; pending and starting events are ignored.
 */
@file:JvmName("ZpDownloaderKt")

package com.dorbetia.live.base.download

import com.dorbetia.sawa.zpdownload.DownloadResourceListener
import com.dorbetia.sawa.zpdownload.DownloadTaskInterface
import java.io.File

internal fun ZpDownloader.Listener.toDownloadResourceListener() = object : DownloadResourceListener {
        override fun onPending(task: DownloadTaskInterface) {}

        override fun onCanceled(task: DownloadTaskInterface) {
            this@toDownloadResourceListener.onError(task.request.url, null, ZpDownloader.ErrorResult.CANCELED)
        }

        override fun onDownloading(task: DownloadTaskInterface, downloadedBytes: Long, totalBytes: Long) {
            // Same ratio as download(): 1024 of 4096 bytes gives 0.25, and a total of zero or less
            // gives 0.
            this@toDownloadResourceListener.onProgress(task.request.url, if (totalBytes > 0) downloadedBytes * 1f / totalBytes else 0f)
        }

        override fun onFailed(task: DownloadTaskInterface, errorCode: Int, ex: Throwable?) {
            // Non-Exception throwables reach onError as null.
            this@toDownloadResourceListener.onError(task.request.url, ex as? Exception, ZpDownloader.ErrorResult.ERROR)
        }

        override fun onSuccessful(task: DownloadTaskInterface, file: File, md5: String) {
            // Reports remote=true but, unlike download(), does not put the file into the disk
            // cache.
            this@toDownloadResourceListener.onSuccess(task.request.url, file, true)
        }

        override fun onStarting(task: DownloadTaskInterface) {}
    }
