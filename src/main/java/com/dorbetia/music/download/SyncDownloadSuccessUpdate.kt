/*
 * Marks the cached item as finished: the copy stores the resource file's path string and state 1.
 * It is posted to downloadUpdateLiveData, then wrapped with COMPLETE and posted to
 * downloadStateLiveData.
 */
package com.dorbetia.music.download

import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * 下载完成
 *
 */
internal class SyncDownloadSuccessUpdate(
    private val item: DownloadCacheItem,
    private val resource: File
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MusicDownloadMgr.update(item.id) { find ->
            val updated = find.copy(
                musicFile = resource.toString(),
                state = 1,
            )
            MusicDownloadMgr.downloadUpdateLiveData.postValue(updated)
            // Unlike the error path, no exception is passed here, and the same updated copy goes
            // to both streams.
            MusicDownloadMgr.downloadStateLiveData.postValue(DownloadStateData(
                id = updated.id,
                item = updated,
                state = MusicDownloadState.COMPLETE
            ))
            updated
        }
    }
}
