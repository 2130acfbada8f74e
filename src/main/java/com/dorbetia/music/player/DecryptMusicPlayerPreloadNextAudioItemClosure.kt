/*
 * Checks the download database for the given item and, unless it is recorded as fully downloaded,
 * stores it in the shared DecryptMusicPlayer.willPreloadAudioItem field; otherwise that field
 * stays unchanged.
 */
package com.dorbetia.music.player

import com.dorbetia.music.download.db.DownloadDataBase
import kotlinx.coroutines.CoroutineScope

internal class DecryptMusicPlayerPreloadNextAudioItemClosure(
    private val audioItem: AudioItem
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val item = DownloadDataBase.db.downloadDao.get(audioItem.id)
        if (item != null && item.hasDownloadOk()) {
            // 该歌曲已经下载，不需要预加载
            return
        }
        DecryptMusicPlayer.willPreloadAudioItem = audioItem
    }
}
