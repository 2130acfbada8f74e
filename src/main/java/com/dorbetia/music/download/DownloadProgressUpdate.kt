/*
 * Records a download's progress by building a copy of the cached item with the new fraction and
 * posting that copy to observers.
 */
package com.dorbetia.music.download

class DownloadProgressUpdate(
    private val downloadItem: DownloadCacheItem,
    private val progress: Float,
) {
    fun run() {
        MusicDownloadMgr.update(downloadItem.id) {
            it.copy(musicFile = null, progress = progress).apply {
                MusicDownloadMgr.downloadUpdateLiveData.postValue(this)
            }
        }
    }
}
