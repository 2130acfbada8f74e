/*
 * Turns the anchor-side mix player's state changes into MusicPlayCallBack events. On first frame
 * it reports a start with duration and track count. Resume, pause, end and error are passed
 * straight on, and idle and start do nothing.
 */
package com.dorbetia.chorus.dialog

import com.dorbetia.live.push.base.MusicPlayCallBack
import com.dorbetia.rtc.api.IRtcMusicMixPlayer

/**
 * 主播播放监听状态回调
 */
class AnchorAudioPlayStateListener(
        private val callback: MusicPlayCallBack,
        private val player: IRtcMusicMixPlayer
) : IRtcMusicMixPlayer.OnPlayStateListener {
    override fun onStateChanged(state: IRtcMusicMixPlayer.State) {
        when(state) {
            IRtcMusicMixPlayer.State.IDLE -> {

            }
            IRtcMusicMixPlayer.State.START -> {

            }
            IRtcMusicMixPlayer.State.FIRST_FRAME -> {
                // Duration and track count are read from the player at this moment, not captured
                // when the listener is built.
                callback.onMusicPlayStart(player.getDuration(), player.getTrackCount())
            }
            IRtcMusicMixPlayer.State.RESUME -> {
                callback.onMusicPlayResume()
            }
            IRtcMusicMixPlayer.State.PAUSED -> {
                callback.onMusicPlayPause()
            }
            IRtcMusicMixPlayer.State.END -> {
                callback.onMusicPlayEnd()
            }
            IRtcMusicMixPlayer.State.ERROR -> {
                callback.onMusicError("播放异常")
            }
        }
    }

}
