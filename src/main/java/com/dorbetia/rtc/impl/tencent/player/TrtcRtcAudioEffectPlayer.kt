/*
 * Plays one audio file through the audio effect manager of a TRTC cloud, exposed as an
 * IRtcMediaPlayer, with every SDK call aimed at the single MUSIC_ID slot. Callers must attach a
 * cloud and load a path before start, because start only runs when both a manager and pending load
 * parameters exist. Start consumes the load parameters, stops any earlier track, registers a fresh
 * MusicPlayObserver and begins playback. The SDK callbacks then update playState, duration and
 * track count, and pass state and progress to the listeners on the main scope. playState and
 * isFirstFrameRendered are shared by the control methods, the observer and isPlaying.
 */
package com.dorbetia.rtc.impl.tencent.player

import android.os.SystemClock
import android.view.TextureView
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.rtc.api.IRtcMediaPlayer
import com.tencent.liteav.audio.TXAudioEffectManager
import com.tencent.trtc.TRTCCloud
import kotlinx.coroutines.launch

/**
 * publish is passed to the SDK's publish flag in start and chooses the publish volume in
 * setVolume.
 */
class TrtcRtcAudioEffectPlayer(
    val publish: Boolean
) : IRtcMediaPlayer {
    override val id = hashCode()
    override var onPlayStateListener: IRtcMediaPlayer.OnPlayStateListener? = null
    override var onProgressListener: IRtcMediaPlayer.OnProgressListener? = null
    override var onBufferingListener: IRtcMediaPlayer.OnBufferingListener? = null

    private var effectManager: TXAudioEffectManager? = null
    private var musicPath: String? = null
    private var loadParams: LoadParams? = null
    private var musicPlayObserver: MusicPlayObserver? = null
    private var _duration = 0L
    private var _trackCount = 1
    private var playState = PlayState.IDLE
    private var progressInterval = DEFAULT_PROGRESS_INTERVAL
    /**
     * Zero means no progress has been delivered since the last reset, so the next callback passes
     * the throttle in onPlayProgress.
     */
    private var lastProgressTime = 0L
    private var isFirstFrameRendered = false

    /**
     * START alone counts only after a successful onStart has set isFirstFrameRendered, while
     * RESUME counts at once.
     */
    override val isPlaying: Boolean
        get() = (playState == PlayState.START && isFirstFrameRendered) || playState == PlayState.RESUME

    override val isPlayBuffering: Boolean
        get() = false

    override val duration: Long
        get() = _duration

    override val trackCount: Int
        get() = _trackCount

    fun attach(cloud: TRTCCloud) {
        val manager = cloud.audioEffectManager
        L.d(TAG) { "attach, manager=${manager.hashCode()}" }
        // Re-attaching the same manager returns early and leaves current playback running; a
        // different manager first stops playback on the old one.
        if (effectManager == manager) return
        clearManager()
        effectManager = manager
    }

    fun detach() {
        L.d(TAG) { "detach" }
        clearManager()
        resetMediaInfo()
    }

    override fun load(path: String, startPosition: Long, autoPlay: Boolean, onlyAudio: Boolean) {
        L.d(TAG) {
            "load, path=$path, startPosition=$startPosition, autoPlay=$autoPlay, onlyAudio=$onlyAudio"
        }
        // Negative start positions are clamped, so -500 is stored as 0.
        loadParams = LoadParams(path = path, startPosition = startPosition.coerceAtLeast(0L))
        if (autoPlay) start()
    }

    override fun start() {
        val loadParams = loadParams
        val manager = effectManager
        // Without both a manager and pending params, start only logs and changes no state.
        if (manager == null || loadParams == null) {
            L.d(TAG) { "start: [$id] $loadParams, effectManager=$manager" }
            return
        }

        stop()
        val path = loadParams.path
        val startPosition = loadParams.startPosition
        musicPath = path
        L.d(TAG) { "start: path=$path, startPosition=$startPosition" }
        stopPlayback(manager)
        isFirstFrameRendered = false
        lastProgressTime = 0L
        // Duration is read from the file before playback; later progress callbacks overwrite it.
        _duration = manager.getMusicDurationInMS(path)
        _trackCount = 1

        val audioMusicParam = TXAudioEffectManager.AudioMusicParam(MUSIC_ID, path).apply {
            this.startTimeMS = startPosition
            this.publish = this@TrtcRtcAudioEffectPlayer.publish
            this.loopCount = 0
            this.isShortFile = false
        }

        val observer = MusicPlayObserver()
        manager.setMusicObserver(MUSIC_ID, observer)
        musicPlayObserver = observer
        // Set before startPlayMusic because onStart ignores any callback unless playState is
        // START.
        playState = PlayState.START
        val ret = manager.startPlayMusic(audioMusicParam)
        // The params are cleared only if they are still the same object, so a second start without
        // a new load returns early.
        if (this.loadParams === loadParams) this.loadParams = null
        if (!ret) {
            L.d(TAG) { "start failed: path=$path, startPosition=$startPosition" }
            playState = PlayState.ERROR
            manager.setMusicObserver(MUSIC_ID, null)
            musicPlayObserver = null
            notifyPlayState(IRtcMediaPlayer.State.ERROR)
        }
    }

    override fun resume() {
        val manager = effectManager ?: return
        L.d(TAG) { "resume: musicId=$MUSIC_ID" }
        // State and notification are set right after the SDK call, without checking the prior
        // state or waiting for a callback.
        manager.resumePlayMusic(MUSIC_ID)
        playState = PlayState.RESUME
        notifyPlayState(IRtcMediaPlayer.State.RESUME)
    }

    override fun pause() {
        val manager = effectManager ?: return
        L.d(TAG) { "pause: musicId=$MUSIC_ID" }
        manager.pausePlayMusic(MUSIC_ID)
        playState = PlayState.PAUSED
        notifyPlayState(IRtcMediaPlayer.State.PAUSED)
    }

    override fun stop() {
        L.d(TAG) { "stop: musicId=$MUSIC_ID" }
        effectManager?.let { stopPlayback(it) }
    }

    override fun setView(view: TextureView?, fill: Boolean) {
        L.d(TAG) { "setView ignored, view=$view, fill=$fill" }
    }

    override fun setVolume(volume: Int) {
        // Volume is clamped to 0..150, so 200 becomes 150 and -10 becomes 0.
        val clamped = volume.coerceIn(0, 150)
        L.d(TAG) { "setVolume, volume=$volume, volume=$clamped" }
        effectManager?.setMusicPlayoutVolume(MUSIC_ID, clamped)
        if (publish) {
            effectManager?.setMusicPublishVolume(MUSIC_ID, clamped)
        } else {
            // When not publishing, the publish volume stays at 0 whatever the local volume is.
            effectManager?.setMusicPublishVolume(MUSIC_ID, 0)
        }
    }

    override fun seekTo(millisecond: Long) {
        val position = millisecond.toInt()
        L.d(TAG) { "seekTo, millisecond=$millisecond, position=$position" }
        effectManager?.seekMusicToPosInMS(MUSIC_ID, position)
    }

    override fun setPlaySpeed(speed: Float) {
        L.d(TAG) { "setPlaySpeed, speed=$speed" }
        effectManager?.setMusicSpeedRate(MUSIC_ID, speed)
    }

    override fun setAudioTrackIndex(index: Int) {
        L.d(TAG) { "setAudioTrackIndex, index=$index" }
        effectManager?.setMusicTrack(MUSIC_ID, index)
    }

    override fun setProgressInterval(progressInterval: Long) {
        // The interval has a 50 ms floor, so 20 becomes 50. Resetting lastProgressTime lets the
        // next progress callback through at once.
        val interval = progressInterval.coerceAtLeast(50L)
        L.d(TAG) {
            "setProgressInterval, progressInterval=$progressInterval, interval=$interval"
        }
        this.progressInterval = interval
        this.lastProgressTime = 0L
    }

    override fun release() {
        L.d(TAG) { "release" }
        clearManager()
        resetMediaInfo()
        // Notifications already posted read the listener when they run, so any still queued at
        // this point find null and do nothing.
        onPlayStateListener = null
        onProgressListener = null
        onBufferingListener = null
    }

    /**
     * The observer is removed and playState set to IDLE before stopping, so any late callback
     * fails the state checks in MusicPlayObserver.
     */
    private fun stopPlayback(manager: TXAudioEffectManager) {
        playState = PlayState.IDLE
        isFirstFrameRendered = false
        lastProgressTime = 0L
        manager.setMusicObserver(MUSIC_ID, null)
        musicPlayObserver = null
        manager.stopPlayMusic(MUSIC_ID)
    }

    private fun clearManager() {
        effectManager?.let { stopPlayback(it) }
        effectManager = null
    }

    private fun resetMediaInfo() {
        musicPath = null
        loadParams = null
        _duration = 0L
        _trackCount = 1
        playState = PlayState.IDLE
        isFirstFrameRendered = false
        lastProgressTime = 0L
    }

    /**
     * Only these states let progress and completion callbacks through.
     */
    private fun isActivePlayState(): Boolean {
        return playState == PlayState.START ||
            playState == PlayState.RESUME ||
            playState == PlayState.PAUSED
    }

    /**
     * The listener is read inside the coroutine, not when the call is made.
     */
    private fun notifyPlayState(state: IRtcMediaPlayer.State) {
        AppScope.mainScope.launch {
            onPlayStateListener?.onStateChanged(state)
        }
    }

    private inner class MusicPlayObserver : TXAudioEffectManager.TXMusicPlayObserver {
        override fun onStart(musicId: Int, errCode: Int) {
            // A late onStart that arrives after pause, resume or stop is ignored, because
            // playState is no longer START.
            if (musicId != MUSIC_ID || playState != PlayState.START) return
            L.d(TAG) { "onStart, musicId=$musicId, errCode=$errCode" }
            if (errCode == 0) {
                // Track count is at least 1, and falls back to 1 when the manager has been
                // cleared.
                _trackCount = effectManager?.getMusicTrackCount(MUSIC_ID)?.coerceAtLeast(1) ?: 1
                // FIRST_FRAME is sent once per start, always before START.
                if (!isFirstFrameRendered) {
                    notifyPlayState(IRtcMediaPlayer.State.FIRST_FRAME)
                    isFirstFrameRendered = true
                }
                notifyPlayState(IRtcMediaPlayer.State.START)
            } else {
                playState = PlayState.ERROR
                notifyPlayState(IRtcMediaPlayer.State.ERROR)
            }
        }

        override fun onPlayProgress(musicId: Int, currentPosition: Long, duration: Long) {
            if (musicId != MUSIC_ID || !isActivePlayState()) return
            _duration = duration.coerceAtLeast(0L)
            // With an 800 ms interval and the last delivery at 10000, a callback at 10500 for
            // position 3000 of 60000 is dropped and one at 10800 is sent; position 60000 of 60000
            // is sent at any time.
            val now = SystemClock.elapsedRealtime()
            // Throttle to progressInterval, but always deliver the final position
            if (
                lastProgressTime != 0L &&
                now - lastProgressTime < progressInterval &&
                currentPosition < duration
            ) {
                return
            }
            lastProgressTime = now
            AppScope.mainScope.launch {
                onProgressListener?.onProgressChanged(currentPosition, duration)
            }
        }

        override fun onComplete(musicId: Int, errCode: Int) {
            if (musicId != MUSIC_ID || !isActivePlayState()) return
            L.d(TAG) { "onComplete, musicId=$musicId, errCode=$errCode" }
            // END and ERROR are not active states, so any further progress or completion callbacks
            // are ignored until the next start.
            playState = if (errCode == 0) PlayState.END else PlayState.ERROR
            isFirstFrameRendered = false
            lastProgressTime = 0L
            notifyPlayState(
                if (errCode == 0) IRtcMediaPlayer.State.END else IRtcMediaPlayer.State.ERROR
            )
        }
    }

    private data class LoadParams(
        val path: String,
        val startPosition: Long
    )

    private enum class PlayState {
        IDLE,
        START,
        RESUME,
        PAUSED,
        END,
        ERROR,
    }

    companion object {
        private const val TAG = "TrtcRtcAudioEffectPlayer"
        /**
         * All SDK calls use this one id, so a player holds at most one track at a time.
         */
        private const val MUSIC_ID = 1
        /**
         * Progress callbacks are throttled to one per 800 ms unless setProgressInterval changes
         * it.
         */
        private const val DEFAULT_PROGRESS_INTERVAL = 800L
    }
}
