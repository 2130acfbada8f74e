/*
 * Forwards ZpDownloader callbacks for one DownloadCacheItem to update tasks launched through
 * AppScope.launchIO, and ends the download only on success or error.
 */
package com.dorbetia.music.download

import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.download.DownloadResult
import com.dorbetia.music.lyric.ZpDownloader
import java.io.File

/**
 * 下载同步更新（基于 ZpDownloader 下载监听）
 */
class MusicDownloadMgrDownloadSyncTaskClosure internal constructor(private val item: DownloadCacheItem) : ZpDownloader.Listener {
    override fun onSuccess(url: String, resource: File, remote: Boolean) {
        // A finished download drops its downloadTaskMap entry by item id before its update runs;
        // progress callbacks leave the entry in place.
        MusicDownloadMgr.downloadTaskMap.remove(item.id)
        AppScope.launchIO(SyncDownloadSuccessUpdate(item, resource))
    }

    override fun onError(url: String, e: Exception?, result: DownloadResult) {
        MusicDownloadMgr.downloadTaskMap.remove(item.id)
        AppScope.launchIO(SyncDownloadErrorUpdate(item, result, e))
    }

    override fun onProgress(url: String, progress: Float) {
        AppScope.launchIO(SyncDownloadProgressUpdate(item, progress))
    }
}
