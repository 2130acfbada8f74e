/*
 * Listens to the decrypting player and forwards its progress updates and play/pause changes to
 * MusicMediaSessionManager, so the session mirrors the player's state.
 */
package com.dorbetia.music.mediasession

import com.dorbetia.library.log.L
import com.dorbetia.music.player.DecryptMusicPlayer

class MusicMediaSessionManagerInitClosure2 : DecryptMusicPlayer.BzListener {
    override fun onProgressUpdate(
        uiHolder: DecryptMusicPlayer.Holder?,
        audioId: Int,
        position: Long,
        bufferedPosition: Long,
        duration: Long
    ) {
        // 进度改变后的回调，在此回调中对音乐服务中的数据进行修改
        MusicMediaSessionManager.onMediaSeek(duration, position)
    }

    override fun onPlayPauseChanged(
        uiHolder: DecryptMusicPlayer.Holder?,
        audioId: Int,
        isPause: Boolean
    ) {
        L.d("MusicMediaSession", "onPlayPauseChanged: uiHolder=$uiHolder, audioId=$audioId, isPause=$isPause")
        // The player reports isPause but the manager takes isPlaying, so the flag is inverted, and
        // isPause=true becomes onPlayOrPause(false).
        MusicMediaSessionManager.onPlayOrPause(!isPause)
    }
}
