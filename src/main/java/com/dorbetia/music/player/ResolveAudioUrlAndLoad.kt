/*
 * Resolves where an audio item should load from, then runs LoadResolvedAudioUrl on the main
 * dispatcher with the holder, autoplay flag and start position. The download lookup runs on
 * whatever context invokes this closure.
 */
package com.dorbetia.music.player

import com.dorbetia.music.download.db.DownloadDataBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicReference

/**
 * 加载歌曲，优先判断是否已经下载, 未下载则播放在线地址
 */
internal class ResolveAudioUrlAndLoad(
    private val audioItem: AudioItem,
    private val holder: DecryptMusicPlayer.Holder,
    private val autoPlay: Boolean,
    private val startPositionMs: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val url = AtomicReference<String?>(audioItem.url)
        val item = DownloadDataBase.db.downloadDao.get(audioItem.id)
        if (item != null && item.hasDownloadOk()) {
            val musicFile = item.musicFile
            // A finished download without a file path keeps the online url.
            if (musicFile != null) {
                url.set(musicFile)
            }
        }
        withContext(
            Dispatchers.Main,
            LoadResolvedAudioUrl(holder, audioItem, url, autoPlay, startPositionMs)
        )
    }
}
