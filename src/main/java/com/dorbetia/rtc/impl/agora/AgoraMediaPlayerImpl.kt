/*
 * Wraps one Agora IMediaPlayer created from the given RtcEngine behind the IRtcMediaPlayer
 * interface, and registers itself as that player's observer. Control calls such as load, start,
 * pause, stop, seekTo and release log and forward to the player while updating the isAutoPlay and
 * isPause flags. Player callbacks are posted to the UI thread, where they read those flags and
 * turn native states into IRtcMediaPlayer.State, progress and buffering notifications. load has to
 * come first so that the OPEN_COMPLETED callback can start playback. release unregisters the
 * observer and destroys the native player.
 */
package com.dorbetia.rtc.impl.agora

import android.view.TextureView
import com.dorbetia.android.utils.ZpThreadUtils
import com.dorbetia.library.log.L
import com.dorbetia.rtc.api.IRtcMediaPlayer
import io.agora.mediaplayer.Constants.MediaPlayerEvent
import io.agora.mediaplayer.Constants.MediaPlayerMetadataType
import io.agora.mediaplayer.Constants.MediaPlayerPreloadEvent
import io.agora.mediaplayer.Constants.MediaPlayerReason
import io.agora.mediaplayer.Constants.MediaPlayerState
import io.agora.mediaplayer.Constants.MediaPlayerState.PLAYER_STATE_FAILED
import io.agora.mediaplayer.Constants.MediaPlayerState.PLAYER_STATE_IDLE
import io.agora.mediaplayer.Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED
import io.agora.mediaplayer.Constants.MediaPlayerState.PLAYER_STATE_PAUSED
import io.agora.mediaplayer.Constants.MediaPlayerState.PLAYER_STATE_PLAYBACK_ALL_LOOPS_COMPLETED
import io.agora.mediaplayer.Constants.MediaPlayerState.PLAYER_STATE_PLAYBACK_COMPLETED
import io.agora.mediaplayer.Constants.MediaPlayerState.PLAYER_STATE_PLAYING
import io.agora.mediaplayer.Constants.MediaPlayerState.PLAYER_STATE_STOPPED
import io.agora.mediaplayer.Constants.MediaStreamType
import io.agora.mediaplayer.IMediaPlayer
import io.agora.mediaplayer.IMediaPlayerObserver
import io.agora.mediaplayer.data.CacheStatistics
import io.agora.mediaplayer.data.PlayerPlaybackStats
import io.agora.mediaplayer.data.PlayerUpdatedInfo
import io.agora.mediaplayer.data.SrcInfo
import io.agora.rtc2.RtcEngine

class AgoraMediaPlayerImpl(
    private val engine: RtcEngine
) : IRtcMediaPlayer, IMediaPlayerObserver {
    companion object {
        private const val TAG = "AgoraMediaPlayerImpl"
    }
    /**
     * Created when this object is constructed; release() is the only place it is destroyed.
     */
    private val player: IMediaPlayer = engine.createMediaPlayer()

    override val id: Int
        get() = player.mediaPlayerId
    override var onPlayStateListener: IRtcMediaPlayer.OnPlayStateListener? = null
    override var onProgressListener: IRtcMediaPlayer.OnProgressListener? = null
    override var onBufferingListener: IRtcMediaPlayer.OnBufferingListener? = null

    /**
     * Backing flag for isPlayBuffering, changed only in onPlayBufferUpdated on the UI thread, so
     * listeners get one notification per transition.
     */
    private var _isPlayBuffering: Boolean = false
    /**
     * Reads the native player's current state instead of a cached flag, so it is true only while
     * Agora reports PLAYING.
     */
    override val isPlaying: Boolean
        get() = player.state == PLAYER_STATE_PLAYING

    override val isPlayBuffering: Boolean
        get() = _isPlayBuffering

    override val duration: Long
        get() = player.duration

    override val trackCount: Int
        get() {
            // Counts audio streams only, comparing each stream index from 0 until streamCount with
            // the integer value of STREAM_TYPE_AUDIO; one video plus two audio streams gives 2,
            // and no streams gives 0.
            val audioStreamType = MediaStreamType.getValue(MediaStreamType.STREAM_TYPE_AUDIO)
            var count = 0
            for (i in 0 until player.streamCount) {
                val info = player.getStreamInfo(i)
                if (info.mediaStreamType == audioStreamType) {
                    count++
                }
            }
            return count
        }
    /**
     * Set by load(autoPlay) and read when the player reports OPEN_COMPLETED; stop, pause and
     * release clear it so that an open still in progress does not start playback.
     */
    private var isAutoPlay = false
    /**
     * Set by the PAUSED callback so that the next PLAYING state is reported as RESUME instead of
     * START; load, stop, release and that RESUME reset it.
     */
    private var isPause = false

    init {
        player.registerPlayerObserver(this)
    }

    private fun log(message: () -> String) {
        L.d(TAG, message)
    }

    override fun load(
        path: String,
        startPosition: Long,
        autoPlay: Boolean,
        onlyAudio: Boolean
    ) {
        log { "load, path=$path, startPosition=$startPosition, autoPlay=$autoPlay, onlyAudio=$onlyAudio" }
        // Flags are reset before open() so the callbacks that follow see a fresh load: autoPlay
        // decides whether OPEN_COMPLETED starts playback, and FIRST_FRAME is sent again on the
        // first PLAYING.
        this.isAutoPlay = autoPlay
        isPause = false
        isFirstFrameRendered = false
        player.open(path, startPosition)
    }

    override fun start() {
        log { "start" }
        player.play()
    }

    override fun stop() {
        log { "stop" }
        isAutoPlay = false
        isPause = false
        player.stop()
    }

    override fun resume() {
        log { "resume" }
        player.resume()
    }

    override fun pause() {
        log { "pause" }
        // Clearing isAutoPlay stops an open still in progress from starting playback after the
        // caller paused; isPause itself is set only by the PAUSED callback.
        isAutoPlay = false
        player.pause()
    }

    override fun setView(view: TextureView?, fill: Boolean) {
        log { "setView, view=$view, fill=$fill" }
        if (view == null) {
            player.setView(null)
        } else {
            if (fill) {
                // hidden: fill the view, cropping the video
                player.setRenderMode(1)
            } else {
                // fit: show the whole video inside the view
                player.setRenderMode(2)
            }
            player.setView(view)
        }
    }

    override fun setVolume(volume: Int) {
        log { "setVolume, volume=$volume" }
        player.adjustPlayoutVolume(volume)
        // The same volume goes to local playout and to the signal published into the channel, so
        // remote listeners hear the change as well.
        player.adjustPublishSignalVolume(volume)
    }

    override fun seekTo(millisecond: Long) {
        log { "seekTo, millisecond=$millisecond" }
        player.seek(millisecond)
    }

    override fun setProgressInterval(progressInterval: Long) {

    }

    override fun setPlaySpeed(speed: Float) {
        log { "setPlaySpeed, speed=$speed" }
        // Agora takes the speed as an integer percentage: 1.5f becomes 150 and 0.75f becomes 75,
        // with any fraction of a percent truncated by toInt.
        player.setPlaybackSpeed((speed * 100).toInt())
    }

    override fun setAudioTrackIndex(index: Int) {
        log { "setAudioTrackIndex, index=$index" }
        player.selectAudioTrack(index)
    }

    override fun release() {
        log { "release" }
        isAutoPlay = false
        isPause = false
        // The observer is detached before destroy(), so this object stops receiving callbacks from
        // the native player it is about to destroy.
        player.unRegisterPlayerObserver(this)
        player.destroy()
    }

    override fun onPlayerStateChanged(
        state: MediaPlayerState?,
        reason: MediaPlayerReason?
    ) {
        log { "onPlayerStateChanged, state=$state, reason=$reason" }
        // A null state is dropped after logging; the mapping is posted to the UI thread, where the
        // listeners are invoked and the flags are read and written.
        val state = state ?: return
        ZpThreadUtils.runOnUiThread {
            when (state) {
                PLAYER_STATE_IDLE -> {
                    onPlayStateListener?.onStateChanged(IRtcMediaPlayer.State.IDLE)
                }
                PLAYER_STATE_OPEN_COMPLETED -> {
                    // OPEN_COMPLETED sends nothing to the listener; it only starts playback when
                    // load asked for autoPlay and no stop or pause has cleared it since.
                    if (isAutoPlay) {
                        start()
                    }
                }
                PLAYER_STATE_PLAYING -> {
                    // PLAYING after PAUSED counts as a resume; otherwise FIRST_FRAME goes out once
                    // per load ahead of START, so load then play emits FIRST_FRAME and START, and
                    // a later replay without a pause emits only START.
                    if (isPause) {
                        isPause = false
                        onPlayStateListener?.onStateChanged(IRtcMediaPlayer.State.RESUME)
                    } else {
                        if (!isFirstFrameRendered) {
                            isFirstFrameRendered = true
                            onPlayStateListener?.onStateChanged(IRtcMediaPlayer.State.FIRST_FRAME)
                        }
                        onPlayStateListener?.onStateChanged(IRtcMediaPlayer.State.START)
                    }
                }
                PLAYER_STATE_PAUSED -> {
                    isPause = true
                    onPlayStateListener?.onStateChanged(IRtcMediaPlayer.State.PAUSED)
                }
                PLAYER_STATE_PLAYBACK_COMPLETED,
                PLAYER_STATE_PLAYBACK_ALL_LOOPS_COMPLETED -> {
                    onPlayStateListener?.onStateChanged(IRtcMediaPlayer.State.END)
                }
                PLAYER_STATE_STOPPED -> {
                    // A stop reaches the listener as PAUSED, the same as a pause, but it does not
                    // set isPause, so the next PLAYING reports START and not RESUME.
                    onPlayStateListener?.onStateChanged(IRtcMediaPlayer.State.PAUSED)
                }
                PLAYER_STATE_FAILED -> {
                    onPlayStateListener?.onStateChanged(IRtcMediaPlayer.State.ERROR)
                }
                else -> {}
            }
        }
    }

    @Volatile
    private var isFirstFrameRendered = false

    override fun onPositionChanged(
        positionMs: Long,
        timestampMs: Long
    ) {
        ZpThreadUtils.runOnUiThread {
            // Each progress tick is paired with the duration read from the player when the UI
            // thread runs it.
            onProgressListener?.onProgressChanged(positionMs, duration)
        }
    }

    override fun onPlayerEvent(
        eventCode: MediaPlayerEvent?,
        elapsedTime: Long,
        message: String
    ) {

    }

    override fun onPlayerInfoUpdated(info: PlayerUpdatedInfo) {}
    override fun onPlayerPlaybackStats(stats: PlayerPlaybackStats) {}
    override fun onPlayerSrcInfoChanged(from: SrcInfo, to: SrcInfo) {}

    override fun onPlayerCacheStats(stats: CacheStatistics) {}

    override fun onPlayBufferUpdated(playCachedBuffer: Long) {
        // Buffering is reported while less than 500 of media is cached
        ZpThreadUtils.runOnUiThread {
            // Only transitions notify: cached values of 300, 200 and 800 give onBuffering(true)
            // once at 300 and onBuffering(false) at 800, and repeated values on the same side of
            // 500 stay silent.
            if (playCachedBuffer < 500) {
                if (!_isPlayBuffering) {
                    _isPlayBuffering = true
                    onBufferingListener?.onBuffering(true)
                }
            } else if (_isPlayBuffering) {
                _isPlayBuffering = false
                onBufferingListener?.onBuffering(false)
            }
        }
    }

    override fun onPreloadEvent(src: String?, event: MediaPlayerPreloadEvent?) {}
    override fun onMetaData(type: MediaPlayerMetadataType?, data: ByteArray?) {}
    override fun onAudioVolumeIndication(volume: Int) {}

    override fun onAgoraCDNTokenWillExpire() {}
}
