/*
 * Applies a failed or cancelled download to the cached item through MusicDownloadMgr.update. The
 * stored copy loses its file path, and its state becomes 0 when cancelled or -1 for any other
 * result. The copy is then posted to both live data streams.
 */
package com.dorbetia.music.download

import com.dorbetia.download.DownloadResult
import kotlinx.coroutines.CoroutineScope

/**
 * 同步下载失败
 *
 */
internal class SyncDownloadErrorUpdate(
    private val item: DownloadCacheItem,
    private val result: DownloadResult,
    private val e: Exception?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MusicDownloadMgr.update(item.id) { find ->
            val updated = find.copy(
                musicFile = null,
                state = if (result == DownloadResult.CANCELED) 0 else -1
            )
            MusicDownloadMgr.downloadUpdateLiveData.postValue(updated)
            MusicDownloadMgr.downloadStateLiveData.postValue(
                if (result == DownloadResult.CANCELED) {
                    DownloadStateData(updated.id, updated, MusicDownloadState.IDLE)
                } else {
                    // Only results other than CANCELED carry the exception e into the ERROR state,
                    // and e may be null.
                    DownloadStateData(updated.id, updated, MusicDownloadState.ERROR, e)
                }
            )
            updated
        }
    }
}
