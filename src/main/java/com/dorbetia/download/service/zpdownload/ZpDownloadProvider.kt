/*
 * Supplies download services backed by ZpDownloadService. Every getService call builds a new
 * service, each with its own coroutine scope and downloader, from the stored OkHttp call factory,
 * concurrency limit and optional channel listener.
 */
package com.dorbetia.download.service.zpdownload

import com.dorbetia.android.download.DownloadChannelListener
import com.dorbetia.download.service.IDownloadService
import com.dorbetia.download.service.IServiceProvider
import okhttp3.Call

/**
 * 使用ZpDownload下载
 */
class ZpDownloadProvider(
    private val callFactory: Call.Factory,
    private val maxRunningCount: Int = 5,
    private val downloadChannelListener: DownloadChannelListener? = null
) : IServiceProvider {
    override fun getService(): IDownloadService = ZpDownloadService(
        callFactory = callFactory,
        maxRunningCount = maxRunningCount,
        downloadChannelListener = downloadChannelListener
    )
}
