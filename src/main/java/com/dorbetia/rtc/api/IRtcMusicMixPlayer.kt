package com.dorbetia.rtc.api

/**
 * Unlike IRtcMediaPlayer, start takes the path and start position directly with no load step, and
 * there is no setView. Each listener slot holds one listener, and null detaches it.
 */
interface IRtcMusicMixPlayer {
    /**
     * set volume
     */
    fun setVolume(volume: Int)

    /**
     * start play video and audio
     */
    fun start(path: String, startPosition: Long)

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
     * set play progress interval
     */
    fun setProgressInterval(progressInterval: Long)

    /**
     * seek to millisecond
     */
    fun seekTo(millisecond: Long)

    /**
     * get video duration in ms
     */
    fun getDuration(): Long

    /**
     * get track count in video
     */
    fun getTrackCount(): Int

    /**
     * Select audio track
     * @param index Must be in [0, [getTrackCount]]
     */
    fun selectTrackIndex(index: Int)

    /**
     * Play progress listener
     */
    var onProgressListener: OnProgressListener?

    /**
     * play state changed listener
     */
    var onPlayStateListener: OnPlayStateListener?

    /**
     * Play progress listener
     */
    fun interface OnProgressListener {
        fun onProgressChanged(current: Long, total: Long)
    }

    /**
     * Play state listener
     */
    fun interface OnPlayStateListener {
        /**
         * The State passed here is this interface's own enum, not IRtcMediaPlayer.State.
         */
        fun onStateChanged(state: State)
    }

    /**
     * The enum of playback status
     */
    enum class State {
        /**
         * The constants match IRtcMediaPlayer.State, but mapping between the two must go name by
         * name.
         */
        IDLE, FIRST_FRAME, START, RESUME, PAUSED, END, ERROR
    }
}
