/*
 * Turns the listener-side media player's state changes into MusicPlayCallBack events. On first
 * frame it reports a start with duration and track count. Resume, pause, end and error are passed
 * straight on, and idle and start do nothing.
 */
package com.dorbetia.chorus.dialog

import com.dorbetia.live.push.base.MusicPlayCallBack
import com.dorbetia.rtc.api.IRtcMediaPlayer

/**
 * 听歌者监听状态回调
 */
class MediaPlayStateListener(
        private val callback: MusicPlayCallBack,
        private val player: IRtcMediaPlayer
) : IRtcMediaPlayer.OnPlayStateListener {
    override fun onStateChanged(state: IRtcMediaPlayer.State) {
        when(state) {
            IRtcMediaPlayer.State.IDLE -> {

            }
            IRtcMediaPlayer.State.START -> {

            }
            IRtcMediaPlayer.State.FIRST_FRAME -> {
                // Duration and track count are read from the player at first frame, not when the
                // listener is built.
                callback.onMusicPlayStart(player.duration, player.trackCount)
            }
            IRtcMediaPlayer.State.RESUME -> {
                callback.onMusicPlayResume()
            }
            IRtcMediaPlayer.State.PAUSED -> {
                callback.onMusicPlayPause()
            }
            IRtcMediaPlayer.State.END -> {
                callback.onMusicPlayEnd()
            }
            IRtcMediaPlayer.State.ERROR -> {
                callback.onMusicError("播放异常")
            }
        }
    }
}
