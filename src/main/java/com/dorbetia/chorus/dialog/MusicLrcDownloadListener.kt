/*
 * Adapts downloader callbacks for lyrics to a ResourceListener. Successes pass through unchanged,
 * progress goes only to the default handler, and errors are rewrapped.
 */
package com.dorbetia.chorus.dialog

import com.dorbetia.live.ResourceListener
import com.dorbetia.live.base.download.ZpDownloader

import java.io.File

/**
 * 下载歌词的监听器
 *
 * @param listener 委托给这个监听器
 */
class MusicLrcDownloadListener(
    val listener: ResourceListener
) : ZpDownloader.Listener {
    override fun onProgress(url: String, progress: Float) {
        super.onProgress(url, progress)
    }

    override fun onSuccess(url: String, resource: File, remote: Boolean) {
        listener.onSuccess(url, resource, remote)
    }

    override fun onError(url: String, e: Exception?, result: ZpDownloader.ErrorResult) {
        // Only the message survives: the original exception type, its stack trace and the
        // ErrorResult are dropped, and a fixed text is used when e is null.
        listener.onError(url, Exception(e?.message ?: "e is null"))
    }
}
