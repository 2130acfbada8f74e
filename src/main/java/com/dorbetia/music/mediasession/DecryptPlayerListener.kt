/*
 * Bridges player events to MusicMediaSessionManager: every progress tick reports duration and
 * position through onMediaSeek, and each pause change is logged and reported to onPlayOrPause as a
 * playing flag, so isPause true becomes false.
 */
package com.dorbetia.music.mediasession

import com.dorbetia.library.log.L
import com.dorbetia.music.player.DecryptMusicPlayer

internal class DecryptPlayerListener : DecryptMusicPlayer.BzListener {
    override fun onProgressUpdate(
        uiHolder: DecryptMusicPlayer.Holder?,
        audioId: Int,
        position: Long,
        bufferedPosition: Long,
        duration: Long
    ) {
        MusicMediaSessionManager.onMediaSeek(duration, position)
    }

    override fun onPlayPauseChanged(uiHolder: DecryptMusicPlayer.Holder?, audioId: Int, isPause: Boolean) {
        L.d(
            "MusicMediaSession",
            "onPlayPauseChanged: uiHolder=$uiHolder, audioId=$audioId, isPause=$isPause"
        )
        MusicMediaSessionManager.onPlayOrPause(!isPause)
    }
}
