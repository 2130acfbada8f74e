/*
 * Records the given progress on the cached item through MusicDownloadMgr.update and posts the copy
 * to downloadUpdateLiveData only. No DownloadStateData is posted here, and the copy's file path is
 * cleared.
 */
package com.dorbetia.music.download

import kotlinx.coroutines.CoroutineScope

/**
 * 同步下载进度
 *
 */
internal class SyncDownloadProgressUpdate(
    private val item: DownloadCacheItem,
    private val progress: Float
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MusicDownloadMgr.update(item.id) { find ->
            val updated = find.copy(
                musicFile = null,
                progress = progress,
            )
            MusicDownloadMgr.downloadUpdateLiveData.postValue(updated)
            updated
        }
    }
}
