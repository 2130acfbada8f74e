package com.dorbetia.rtc.api

import android.view.TextureView

/**
 * The int from getId() is the kind of value RtcEngine takes as mediaPlayerId. Each listener is a
 * single nullable var, so setting one replaces the previous one and null detaches it.
 */
interface IRtcMediaPlayer {
    /**
     * Get player internal id
     */
    val id: Int

    /**
     * Load video path
     * @param startPosition Don't set the wrong position and it may cause black screen
     */
    fun load(path: String, startPosition: Long, autoPlay: Boolean = false, onlyAudio: Boolean = false)

    /**
     * seek to millisecond
     */
    fun seekTo(millisecond: Long)

    /**
     * get video duration in ms
     */
    val duration: Long

    /**
     * get track count in video
     */
    val trackCount: Int

    /**
     * Select audio track
     * @param index Must be in [0, [getTrackCount]]
     */
    fun setAudioTrackIndex(index: Int)

    /**
     * set volume
     */
    fun setVolume(volume: Int)

    /**
     * start play video and audio
     */
    fun start()

    /**
     * stop play video and audio
     */
    fun stop()

    /**
     * pause play video and audio
     */
    fun pause()

    /**
     * resume play
     */
    fun resume()

    /**
     * release Player
     */
    fun release()

    /**
     * Whether it is playing, true for playing, false for paused or stopped
     */
    val isPlaying: Boolean

    /**
     * Setting play speed
     * @param speed in [[0.5, 2.0]]
     */
    fun setPlaySpeed(speed: Float)

    /**
     * set [TextureView]
     */
    fun setView(view: TextureView?, fill: Boolean = false)

    /**
     * The default body does nothing, so implementers need not override it and a call may have no
     * effect.
     */
    @Deprecated("")
    fun onOrientationChanged(isLandscape: Boolean) {

    }

    val isPlayBuffering: Boolean

    /**
     * set play progress interval
     */
    fun setProgressInterval(progressInterval: Long)

    /**
     * Play progress listener
     */
    var onProgressListener: OnProgressListener?

    /**
     * play state changed listener
     */
    var onPlayStateListener: OnPlayStateListener?

    /**
     * buffering listener
     */
    var onBufferingListener: OnBufferingListener?

    /**
     * Play progress listener
     */
    fun interface OnProgressListener {
        // Only one progress listener is held at a time, through onProgressListener.
        fun onProgressChanged(current: Long, total: Long)
    }

    /**
     * Play state listener
     */
    fun interface OnPlayStateListener {
        fun onStateChanged(state: State)
    }

    /**
     * Buffering listener
     */
    fun interface OnBufferingListener {
        /**
         * @param isBuffering Buffering or not
         */
        fun onBuffering(isBuffering: Boolean)
    }

    /**
     * The enum of playback status
     */
    enum class State {
        /**
         * This enum is separate from IRtcMusicMixPlayer.State. The constants match, but the types
         * are not interchangeable.
         */
        IDLE, FIRST_FRAME, START, RESUME, PAUSED, END, ERROR
    }
}
