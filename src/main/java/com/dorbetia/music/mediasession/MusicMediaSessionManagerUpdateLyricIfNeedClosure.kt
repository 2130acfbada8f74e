/*
 * Runs as a coroutine body that fetches lyric info for the item's lyric URL and hands it to the
 * session manager.
 */
package com.dorbetia.music.mediasession

import com.dorbetia.music.lyric.LyricViewHelper
import com.dorbetia.network.api.AudioBaseItem

import kotlinx.coroutines.CoroutineScope

class MusicMediaSessionManagerUpdateLyricIfNeedClosure(private val bean: AudioBaseItem) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val lyricInfo = LyricViewHelper.getLyricInfo(bean.songLyricUrl)
        // A null result and unavailable lyrics both lead to updateMediameta(true, null), which
        // refreshes metadata without a lyric line.
        if (lyricInfo?.isAvailable() == true) {
            MusicMediaSessionManager.updateLyric(lyricInfo)
        } else {
            MusicMediaSessionManager.updateMediameta(true, null)
        }
    }
}
