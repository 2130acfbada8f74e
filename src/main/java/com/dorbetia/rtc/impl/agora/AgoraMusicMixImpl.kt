/*
 * Drives the engine's audio mixing and turns its callbacks into IRtcMusicMixPlayer events. Control
 * calls are logged and forwarded to the engine. The init block installs handlers on eventHandler
 * that switch to the UI thread, report progress together with the engine's duration, and map state
 * codes to player states. start resets isPause and isFirstFrameRendered, and these two flags
 * decide whether a 710 is reported as RESUME, or as FIRST_FRAME followed by START.
 */
package com.dorbetia.rtc.impl.agora

import com.dorbetia.android.utils.ZpThreadUtils
import com.dorbetia.library.log.L
import com.dorbetia.rtc.api.IRtcMusicMixPlayer
import io.agora.rtc2.RtcEngine

class AgoraMusicMixImpl(private val engine: RtcEngine, eventHandler: AgoraEventHandler) :
    IRtcMusicMixPlayer {
    override var onProgressListener: IRtcMusicMixPlayer.OnProgressListener? = null

    /**
     * 无效果，不用设置
     * @param progressInterval Long
     */
    override fun setProgressInterval(progressInterval: Long) {}
    override fun getDuration(): Long {
        return engine.audioMixingDuration.toLong()
    }

    override fun getTrackCount(): Int {
        return engine.audioTrackCount
    }

    override var onPlayStateListener: IRtcMusicMixPlayer.OnPlayStateListener? = null

    /**
     * Set on code 711. Cleared by start, stop, release, or by the next 710, which it turns into
     * RESUME.
     */
    private var isPause = false
    /**
     * Makes FIRST_FRAME fire only once per start call, before that run's first START.
     */
    private var isFirstFrameRendered = false

    init {
        eventHandler.onProgressListener = { long ->
            ZpThreadUtils.runOnUiThread {
                // A null position is reported as 0, and the duration is queried from the engine on
                // every progress tick.
                onProgressListener?.onProgressChanged(long ?: 0L, getDuration())
            }
        }
        // state / reason are the engine's audio mixing state and reason codes
        eventHandler.onPlayStateListener = { state, reason ->
            ZpThreadUtils.runOnUiThread {
                when (state) {
                    // Example: after start, a 710 emits FIRST_FRAME then START. After a 711, the
                    // next 710 emits only RESUME.
                    710 -> {
                        if (isPause) {
                            isPause = false
                            onPlayStateListener?.onStateChanged(IRtcMusicMixPlayer.State.RESUME)
                        } else {
                            if (!isFirstFrameRendered) {
                                isFirstFrameRendered = true
                                onPlayStateListener?.onStateChanged(IRtcMusicMixPlayer.State.FIRST_FRAME)
                            }
                            onPlayStateListener?.onStateChanged(IRtcMusicMixPlayer.State.START)
                        }
                    }
                    711 -> {
                        isPause = true
                        onPlayStateListener?.onStateChanged(IRtcMusicMixPlayer.State.PAUSED)
                    }
                    714 -> {
                        onPlayStateListener?.onStateChanged(IRtcMusicMixPlayer.State.ERROR)
                    }
                    713 -> {
                        // Code 713 emits END unless reason is 724, in which case nothing is
                        // emitted.
                        if (reason != 724) {
                            onPlayStateListener?.onStateChanged(IRtcMusicMixPlayer.State.END)
                        }
                    }
                }
            }
        }
    }

    override fun start(path: String, startPosition: Long) {
        log { "start, path=$path, startPosition=$startPosition" }
        isPause = false
        isFirstFrameRendered = false
        // startPosition is narrowed with toInt, so values outside the Int range wrap around
        // instead of clamping.
        engine.startAudioMixing(path, false, 1, startPosition.toInt())
    }

    override fun resume() {
        log { "resume" }
        engine.resumeAudioMixing()
    }

    override fun pause() {
        log { "pause" }
        engine.pauseAudioMixing()
    }

    override fun stop() {
        log { "stop" }
        // Clearing isPause keeps a later 710 from being reported as RESUME.
        isPause = false
        engine.stopAudioMixing()
    }

    override fun release() {
        log { "release" }
        isPause = false
        engine.stopAudioMixing()
    }

    override fun setVolume(volume: Int) {
        log { "setVolume, volume=$volume" }
        engine.adjustAudioMixingVolume(volume)
    }

    override fun seekTo(millisecond: Long) {
        log { "seekTo, millisecond=$millisecond" }
        engine.setAudioMixingPosition(millisecond.toInt())
    }

    override fun selectTrackIndex(index: Int) {
        log { "selectTrackIndex, index=$index" }
        engine.selectAudioTrack(index)
    }

    companion object {
        private const val TAG = "AgoraRtcAudioImpl"
    }

    private fun log(message: () -> String) {
        L.d(TAG, message)
    }
}
