/*
 * Wraps one SDK media player held by this singleton, which at most one view owns at a time. A view
 * calls attachView first, which initialises the player on demand and points its output at that
 * view. Every other control or query call is ignored, or returns -1 or false, unless it comes from
 * the attached view. Attaching clears the listener, so the listener must be set after attaching.
 * SDK callbacks go through the nested callback class, which updates the shared buffering and ready
 * flags and forwards events to the listener. detachView with tryRelease uninitialises the player,
 * and the next attach initialises it again.
 */
package com.dorbetia.zego.widget.player.media

import android.graphics.Bitmap

import com.dorbetia.library.log.L
import com.dorbetia.player.api.PlayListener
import com.zego.zegoavkit2.IZegoMediaPlayerWithIndexCallback
import com.zego.zegoavkit2.ZegoMediaPlayer

/**
 * 即构 [ZegoMediaPlayer] 封装
 */
@Suppress("unused", "MemberVisibilityCanBePrivate")
object ZegoMediaPlayerMgr {
    private val zegoMediaPlayer = ZegoMediaPlayer()
    private val mediaPlayerListener = ZegoMediaPlayerWithIndexCallback()
    /**
     * Guards init and release so each runs once per cycle; repeated attachView calls do not
     * re-initialise the player.
     */
    private var inited = false
    private var attachView: ZegoMediaPlayerView? = null
    private var playerListener: PlayListener? = null
    /**
     * URI last passed to load; cleared by stop, init and release so the same URI can be loaded
     * again.
     */
    private var currentPlayUri: String? = null
    private var buffering = false
    /**
     * Set true only by the video-begin callback; reset by load, stop, init, release and by the
     * error, end and end-of-file callbacks.
     */
    private var ready = false

    private fun init() {
        if (inited) {
            return
        }
        inited = true
        zegoMediaPlayer.init(0, 0)
        zegoMediaPlayer.setEventWithIndexCallback(mediaPlayerListener)
        zegoMediaPlayer.setProcessInterval(1000L)
        zegoMediaPlayer.setVolume(100)
        currentPlayUri = null
        buffering = false
        ready = false
    }

    private fun release() {
        if (!inited) {
            return
        }
        inited = false
        currentPlayUri = null
        buffering = false
        ready = false
        zegoMediaPlayer.uninit()
    }

    fun attachView(view: ZegoMediaPlayerView) {
        init()
        // Re-attaching the same view returns before the listener is cleared, so that view keeps
        // its listener.
        if (attachView == view) {
            return
        }
        zegoMediaPlayer.setView(view)
        attachView = view
        // Switching to a different view drops the previous view's listener; the new view must call
        // setPlayerListener afterwards.
        playerListener = null
    }

    /**
     * @param tryRelease 是否尝试释放播放器
     */
    fun detachView(view: ZegoMediaPlayerView, tryRelease: Boolean = false) {
        if (view != attachView) {
            return
        }
        zegoMediaPlayer.setView(null)
        attachView = null
        playerListener = null
        // With tryRelease the SDK player is uninitialised; without it the player stays initialised
        // for the next attach.
        if (tryRelease) {
            release()
        }
    }

    fun setPlayerListener(view: ZegoMediaPlayerView, listener: PlayListener?) {
        if (view != attachView) {
            return
        }
        playerListener = listener
    }

    fun load(view: ZegoMediaPlayerView, uri: String, startPosition: Long) {
        if (view != attachView) {
            return
        }
        // The same URI is ignored even with another start position: load(v, "a", 0) followed by
        // load(v, "a", 5000) does nothing the second time until stop clears currentPlayUri.
        if (currentPlayUri == uri) {
            return
        }
        currentPlayUri = uri
        buffering = false
        ready = false
        zegoMediaPlayer.stop()
        zegoMediaPlayer.load(uri, startPosition)
    }

    fun play(view: ZegoMediaPlayerView) {
        if (view != attachView) {
            return
        }
        zegoMediaPlayer.resume()
    }

    fun pause(view: ZegoMediaPlayerView) {
        if (view != attachView) {
            return
        }
        zegoMediaPlayer.pause()
    }

    fun stop(view: ZegoMediaPlayerView) {
        if (view != attachView) {
            return
        }
        currentPlayUri = null
        buffering = false
        ready = false
        zegoMediaPlayer.stop()
    }

    fun seekTo(view: ZegoMediaPlayerView, time: Long) {
        if (view != attachView) {
            return
        }
        zegoMediaPlayer.seekTo(time)
    }

    fun setMute(view: ZegoMediaPlayerView, isMute: Boolean) {
        if (view != attachView) {
            return
        }
        zegoMediaPlayer.muteLocal(isMute)
    }

    fun setPlaySpeed(view: ZegoMediaPlayerView, playbackRate: Float) {
        if (view != attachView) {
            return
        }
        zegoMediaPlayer.setPlaySpeed(playbackRate)
    }

    fun getTotalDuration(view: ZegoMediaPlayerView): Long {
        if (view != attachView) {
            // -1 marks a caller that is not the attached view.
            return -1L
        }
        return zegoMediaPlayer.duration
    }

    fun isPlayerBuffering(view: ZegoMediaPlayerView): Boolean {
        if (view != attachView) {
            return false
        }
        return buffering
    }

    fun isReady(view: ZegoMediaPlayerView): Boolean {
        if (view != attachView) {
            return false
        }
        return ready
    }

    private class ZegoMediaPlayerWithIndexCallback: IZegoMediaPlayerWithIndexCallback{
        private val TAG = "ZegoMediaPlayerCallback"
        /**
         * Maps SDK error codes -1 to -7 to Chinese descriptions; an unknown code looks up null,
         * which appears as the text "null" in the exception message.
         */
        private val errorCodeMap = mapOf(
                -1 to "文件格式不支持",
                -2 to "配置文件获取失败，路径不存在",
                -3 to "文件无法解码",
                -4 to "文件中没有可播放的音视频流",
                -5 to "文件解析过程中出现错误",
                -6 to "文件播放过程中出现丢帧，视频解码性能不够。提示信息，不影响播放流程",
                -7 to "视频播放超时"
        )

        override fun onPlayStart(playerIndex: Int) {
            L.d(TAG, "onPlayStart: playerIndex=$playerIndex")
            // The start callback reaches the listener as idle, not ready; ready is reported from
            // onVideoBegin.
            playerListener?.idle()
        }

        override fun onPlayPause(playerIndex: Int) {
            L.d(TAG, "onPlayPause: playerIndex=$playerIndex")
        }

        override fun onPlayStop(playerIndex: Int) {
            L.d(TAG, "onPlayStop: playerIndex=$playerIndex")
        }

        override fun onPlayResume(playerIndex: Int) {
            L.d(TAG, "onPlayResume: playerIndex=$playerIndex")
        }

        /**
         * Example: code -3 gives the message "code=-3" and an exception text ending in the map's
         * description for -3.
         */
        override fun onPlayError( code: Int, playerIndex: Int) {
            L.e(TAG, "onPlayError: code=$code, playerIndex=$playerIndex" + " uri=$currentPlayUri")
            ready = false
            val message= "code=$code"
            playerListener?.error(message, RuntimeException("onPlayError: $message, ${errorCodeMap[code].toString()}"))
        }

        override fun onPlayEnd(playerIndex: Int) {
            L.d(TAG, "onPlayEnd: playerIndex=$playerIndex")
            ready = false
            playerListener?.end()
        }

        /**
         * Only this callback marks the player ready; onAudioBegin is empty, so audio starting
         * alone leaves ready false.
         */
        override fun onVideoBegin(playerIndex: Int) {
            L.d(TAG, "onVideoBegin: playerIndex=$playerIndex")
            ready = true
            playerListener?.ready()
        }

        override fun onAudioBegin(playerIndex: Int) {
        }

        /**
         * Buffer begin and end set the shared flag and report the new value, so isPlayerBuffering
         * matches the listener's last report.
         */
        override fun onBufferBegin(playerIndex: Int) {
            L.d(TAG, "onBufferBegin: playerIndex=$playerIndex")
            buffering = true
            playerListener?.buffering(buffering)
        }

        override fun onBufferEnd(playerIndex: Int) {
            L.d(TAG, "onBufferEnd: playerIndex=$playerIndex")
            buffering = false
            playerListener?.buffering(buffering)
        }

        override fun onReadEOF(playerIndex: Int) {
            L.e(TAG, "onReadEOF: playerIndex=$playerIndex" + " uri=$currentPlayUri")
            ready = false
        }

        override fun onSeekComplete(
                code: Int, millisecond: Long, playerIndex: Int) {
            L.d(TAG, "onSeekComplete: code=$code, millisecond=$millisecond, playerIndex=$playerIndex")
        }

        override fun onLoadComplete(playerIndex: Int) {
            L.d(TAG, "onLoadComplete: playerIndex=$playerIndex")
        }

        override fun onMediaPlayerVideoSizeChanged(width: Int, height: Int, playerIndex: Int) {
        }

        override fun onRenderingProcessInterval(timestamp: Long, playerIndex: Int) {
        }

        /**
         * Runs at the interval set in init; the timestamp is forwarded to the listener as
         * onVideoDuration.
         */
        override fun onProcessInterval(timestamp: Long, playerIndex: Int) {
            playerListener?.onVideoDuration(timestamp)
        }

        override fun onSnapshot(image: Bitmap?, playerIndex: Int) {
        }
    }
}
