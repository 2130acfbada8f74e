/*
 * Loads the lyric for the item's lyric URL; usable lyrics go to updateLyric, otherwise
 * updateMediameta is called with true and null instead.
 */
package com.dorbetia.music.mediasession

import com.dorbetia.music.lyric.LyricViewHelper
import com.dorbetia.network.api.AudioBaseItem

internal suspend fun updateLyricIfNeed(bean:AudioBaseItem){
    val lyricUrl = bean.songLyricUrl
    val lyricInfo = LyricViewHelper.getLyricInfo(lyricUrl)
    if (lyricInfo != null && lyricInfo.isAvailable()) {
        MusicMediaSessionManager.updateLyric(lyricInfo)
    } else {
        MusicMediaSessionManager.updateMediameta(true, null)
    }
}
