/*
 * Marks a download as finished: the item copy gets the file's absolute path, state 1 and progress
 * 1, then is posted both as an update and as a COMPLETE state event.
 */
package com.dorbetia.music.download

import java.io.File

class DownloadSuccessUpdate(
    private val downloadItem: DownloadCacheItem,
    private val resource: File
) {
    fun run() {
        MusicDownloadMgr.update(downloadItem.id) {
            it.copy(musicFile = resource.absolutePath, state = 1, progress = 1F)
                .apply {
                    MusicDownloadMgr.downloadUpdateLiveData.postValue(this)
                    // 下载成功
                    MusicDownloadMgr.downloadStateLiveData.postValue(
                        DownloadStateData(
                            id, this, MusicDownloadState.COMPLETE
                        )
                    )
                }
        }
    }
}
