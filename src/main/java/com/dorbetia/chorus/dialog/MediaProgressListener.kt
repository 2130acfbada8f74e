/*
 * Forwards the media player's progress to MusicPlayCallBack as the current position, and ignores
 * the total argument.
 */
package com.dorbetia.chorus.dialog

import com.dorbetia.live.push.base.MusicPlayCallBack
import com.dorbetia.rtc.api.IRtcMediaPlayer

/**
 * 听歌者监听Progress回调
 */
class MediaProgressListener(
        private val callback: MusicPlayCallBack
) : IRtcMediaPlayer.OnProgressListener {
    override fun onProgressChanged(current: Long, total: Long) {
        callback.onProgress(current)
    }
}
