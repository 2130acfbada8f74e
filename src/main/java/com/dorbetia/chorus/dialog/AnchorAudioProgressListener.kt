/*
 * Forwards the mix player's progress to MusicPlayCallBack as the current position only, and drops
 * the total that comes with it.
 */
package com.dorbetia.chorus.dialog

import com.dorbetia.live.push.base.MusicPlayCallBack
import com.dorbetia.rtc.api.IRtcMusicMixPlayer

/**
 * 主播播放监听progress回调
 */
class AnchorAudioProgressListener(
        private val callback: MusicPlayCallBack
) : IRtcMusicMixPlayer.OnProgressListener {
    override fun onProgressChanged(current: Long, total: Long) {
        callback.onProgress(current)
    }
}
