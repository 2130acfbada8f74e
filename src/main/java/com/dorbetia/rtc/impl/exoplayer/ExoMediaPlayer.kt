/*
 * Wraps an ExoPlayer behind the IRtcMediaPlayer interface and turns the player's own listener
 * callbacks into state, buffering and progress events, each posted to the UI thread through
 * ZpThreadUtils. A load starts preparation, and start or resume requests made before the player
 * first reports ready are held in pendingStart and replayed then. While the player is playing, a
 * coroutine reports position at progressInterval. Audio tracks are chosen by one index counted
 * across all audio groups. The TextureView is scaled to fit or fill the video's aspect ratio.
 */
package com.dorbetia.rtc.impl.exoplayer

import android.content.Context
import android.view.TextureView
import android.view.View
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import com.dorbetia.android.utils.ZpThreadUtils
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.rtc.api.IRtcMediaPlayer
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ExoMediaPlayer(context: Context): IRtcMediaPlayer, Player.Listener {
    companion object {
        private const val TAG = "ExoMediaPlayer"
    }

    private var textureView: TextureView? = null

    /**
     * The player is built once per wrapper and reports to this object until release removes the
     * listener.
     */
    private val player: ExoPlayer = ExoPlayer.Builder(context).build().apply {
        addListener(this@ExoMediaPlayer)
    }

    /**
     * The id is the player object's hash code, so it does not change for the life of this wrapper.
     */
    override val id: Int
        get() = player.hashCode()

    override val isPlaying: Boolean
        get() = player.isPlaying

    /**
     * This is set on the UI thread: true on STATE_BUFFERING, and false on STATE_READY or a new
     * load.
     */
    private var _isPlayBuffering = false
    override val isPlayBuffering: Boolean
        get() = _isPlayBuffering


    override val duration: Long
        get() = player.duration

    /**
     * This counts audio groups, not the tracks within them.
     */
    override val trackCount: Int
        get() = player.currentTracks.groups.count { it.type == C.TRACK_TYPE_AUDIO }


    private var progressJob: Job? = null

    override var onBufferingListener: IRtcMediaPlayer.OnBufferingListener? = null
    override var onPlayStateListener: IRtcMediaPlayer.OnPlayStateListener? = null
    override var onProgressListener: IRtcMediaPlayer.OnProgressListener? = null

    /**
     * The gap in milliseconds between progress callbacks.
     */
    private var progressInterval: Long = 1000L


    /**
     * The seek comes before prepare so playback begins at startPosition. With autoPlay,
     * playWhenReady lets the player start by itself once it is ready.
     */
    override fun load(
        path: String,
        startPosition: Long,
        autoPlay: Boolean,
        onlyAudio: Boolean
    ) {
        log { "load, path=$path, startPosition=$startPosition, autoPlay=$autoPlay, onlyAudio=$onlyAudio" }
        player.setMediaItem(MediaItem.fromUri(path))
        player.playWhenReady = autoPlay
        _isPlayBuffering = false
        // A deferred start left from an earlier item is dropped so it cannot fire for this one.
        pendingStart = false
        player.seekTo(startPosition)
        isPreparing = true
        player.prepare()
    }

    override fun start() {
        log { "start" }
        startPlay()
    }

    /**
     * Clearing pendingStart keeps a start that was requested during preparation from running after
     * the stop.
     */
    override fun stop() {
        log { "stop" }
        pendingStart = false
        player.stop()
    }

    /**
     * isPreparing stays true from load until the posted STATE_READY block runs, and pendingStart
     * records a start requested in that window.
     */
    private var isPreparing = false
    private var pendingStart = false

    private fun startPlay() {
        if (isPreparing) {
            pendingStart = true
            return
        }
        pendingStart = false
        player.play()
    }

    /**
     * RESUME is reported at once, even when the play itself is only deferred until ready.
     */
    override fun resume() {
        log { "resume" }
        startPlay()
        ZpThreadUtils.runOnUiThread {
            onPlayStateListener?.onStateChanged(IRtcMediaPlayer.State.RESUME)
        }
    }

    /**
     * ExoPlayer's pause also clears playWhenReady, so neither autoPlay nor a pending start will
     * start a paused item.
     */
    override fun pause() {
        log { "pause" }
        pendingStart = false
        player.pause()
        ZpThreadUtils.runOnUiThread {
            onPlayStateListener?.onStateChanged(IRtcMediaPlayer.State.PAUSED)
        }
    }

    private var isFillMode = false

    /**
     * The new view and mode are applied only at the next video size change or orientation change.
     */
    override fun setView(view: TextureView?, fill: Boolean) {
        log { "setView, view=$view, fill=$fill" }
        textureView = view
        isFillMode = fill
        player.setVideoTextureView(view)
    }

    /**
     * Volume runs from 0 to 100 and is scaled to ExoPlayer's 0 to 1, so 50 becomes 0.5f.
     */
    override fun setVolume(volume: Int) {
        log { "setVolume, volume=$volume" }
        player.volume = volume / 100f
    }

    override fun seekTo(millisecond: Long) {
        log { "seekTo, millisecond=$millisecond" }
        player.seekTo(millisecond)
    }

    override fun setPlaySpeed(speed: Float) {
        log { "setPlaySpeed, speed=$speed" }
        player.setPlaybackSpeed(speed)
    }

    override fun setProgressInterval(progressInterval: Long) {
        // The job is restarted only if it is running; otherwise the new interval applies at the
        // next play.
        if (progressInterval != this.progressInterval) {
            this.progressInterval = progressInterval
            if (progressJob != null) {
                startProgressJob()
            }
        }
    }

    /**
     * The old job is cancelled first so that only one loop runs. The first report is sent at once,
     * then once per interval.
     */
    private fun startProgressJob() {
        progressJob?.cancel()
        progressJob = AppScope.launch {
            while (isActive) {
                onProgressListener?.onProgressChanged(player.currentPosition, player.duration)
                delay(progressInterval)
            }
        }
    }

    private fun cancelProgressJob() {
        progressJob?.cancel()
        // Clearing the field tells setProgressInterval that no job is running.
        progressJob = null
    }

    override fun setAudioTrackIndex(index: Int) {
        log { "setAudioTrackIndex, index=$index" }
        val originalIndex = index
        selectAudioTrackByIndex(player, originalIndex)
    }


    /**
     * 根据原始音轨索引选择音轨
     * @param player ExoPlayer 实例
     * @param index 原始音轨索引
     * @return 是否选择成功
     */
    private fun selectAudioTrackByIndex(player: ExoPlayer, index: Int): Boolean {
        // This walks the groups in order and counts only audio tracks. For example, with groups
        // audio(2), video, audio(3) and index 3, the first group covers 0–1, the running count
        // becomes 2, and index 3 maps to track 1 of the third group. An index below 0 or past the
        // last track returns false.
        val tracks = player.currentTracks
        var originalAudioTrackIndex = 0

        tracks.groups.forEachIndexed { groupIndex, trackGroup ->
            if (trackGroup.type == C.TRACK_TYPE_AUDIO) {
                // 检查目标索引是否在当前音轨组范围内
                if (index >= originalAudioTrackIndex && index < originalAudioTrackIndex + trackGroup.length) {
                    // 计算在当前组内的相对索引
                    val trackIndexInGroup = index - originalAudioTrackIndex
                    // forEachIndexed is inline, so this return leaves the whole function.
                    return selectAudioTrackInGroup(player, trackGroup, trackIndexInGroup)
                }
                originalAudioTrackIndex += trackGroup.length
            }
        }
        return false
    }

    /**
     * 在指定音轨组中选择音轨
     * @param player ExoPlayer 实例
     * @param group 音轨组
     * @param trackIndex 在组内的索引
     */
    private fun selectAudioTrackInGroup(
        player: ExoPlayer,
        group: Tracks.Group,
        trackIndex: Int
    ): Boolean {
        // setOverrideForType replaces any earlier audio override, so only one chosen audio track
        // is kept.
        if (trackIndex in 0 until group.length) {
            val builder = player.trackSelectionParameters.buildUpon()
                .setOverrideForType(
                    TrackSelectionOverride(group.mediaTrackGroup, trackIndex)
                )
            player.trackSelectionParameters = builder.build()
            return true
        }
        return false
    }

    /**
     * The progress job is cancelled and the listener removed before release, so no callback
     * reaches a released player.
     */
    override fun release() {
        log { "release" }
        cancelProgressJob()
        textureView = null
        isPreparing = false
        pendingStart = false
        player.removeListener(this)
        player.release()
    }

    /**
     * This holds the last reported video size and is null until the first report.
     */
    private var videoSize: VideoSize? = null

    /**
     * Right after rotation the view's size is stale, so the transform waits for the next layout.
     * The one-shot listener removes itself. It does nothing without a known video size or a view.
     */
    override fun onOrientationChanged(isLandscape: Boolean) {
        log { "onOrientationChanged, isLandscape=$isLandscape" }
        val videoSize = videoSize ?: return
        textureView?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v?.removeOnLayoutChangeListener(this)
                updateViewTransform(videoSize)
            }
        })
    }


    private fun log(message: Function0<String>) {
        L.d(TAG, message)
    }

    /**
     * Because isPreparing is cleared inside the posted block, a start arriving before that block
     * runs is still deferred and is then played here.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        log { "onPlaybackStateChanged, playbackState=$playbackState" }
        when(playbackState) {
            Player.STATE_READY -> {
                ZpThreadUtils.runOnUiThread {
                    _isPlayBuffering = false
                    onBufferingListener?.onBuffering(false)
                    isPreparing = false
                    if (pendingStart) {
                        startPlay()
                    }
                }
            }
            Player.STATE_ENDED -> {
                ZpThreadUtils.runOnUiThread {
                    onPlayStateListener?.onStateChanged(IRtcMediaPlayer.State.END)
                }
            }
            Player.STATE_IDLE -> {
                ZpThreadUtils.runOnUiThread {
                    onPlayStateListener?.onStateChanged(IRtcMediaPlayer.State.IDLE)
                }
            }
            Player.STATE_BUFFERING -> {
                ZpThreadUtils.runOnUiThread {
                    _isPlayBuffering = true
                    onBufferingListener?.onBuffering(true)
                }
            }
        }
    }

    override fun onRenderedFirstFrame() {
        log { "onRenderedFirstFrame" }
        ZpThreadUtils.runOnUiThread {
            onPlayStateListener?.onStateChanged(IRtcMediaPlayer.State.FIRST_FRAME)
        }
    }

    /**
     * Progress runs only while the player is playing. Stopping reports no state, only ends the
     * job.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        log { "onIsPlayingChanged, isPlaying=$isPlaying" }
        if (isPlaying) {
            startProgressJob()
            ZpThreadUtils.runOnUiThread {
                onPlayStateListener?.onStateChanged(IRtcMediaPlayer.State.START)
            }
        } else {
            cancelProgressJob()
        }
    }

    /**
     * Only the ERROR state reaches the listener; the message is just logged.
     */
    override fun onPlayerError(error: PlaybackException) {
        log { "onPlayerError, error=${error.message}" }
        ZpThreadUtils.runOnUiThread {
            onPlayStateListener?.onStateChanged(IRtcMediaPlayer.State.ERROR)
        }
    }


    /**
     * TextureView stretches the frame to its bounds, so scaling restores the aspect ratio. For a
     * 1920x1080 video (1.78) in a 1080x1920 view (0.5625), fit gives scaleY 0.316, about 607 px
     * tall, and fill gives scaleX 3.16, which crops the sides.
     */
    private fun updateViewTransform(videoSize: VideoSize) {
        val view = textureView ?: return
        // Zero sizes would divide by zero, so the transform is left as it is.
        if (view.width == 0 || view.height == 0 || videoSize.width == 0 || videoSize.height == 0) {
            return
        }
        // 视频宽高比
        val videoAspectRatio = videoSize.width.toFloat() / videoSize.height
        // 播放器视图宽高比
        val viewAspectRatio = view.width.toFloat() / view.height
        val scaleX: Float
        val scaleY: Float
        if (isFillMode) {
            if (videoAspectRatio > viewAspectRatio) {
                // 视频更宽，按高度填充
                scaleX = videoAspectRatio / viewAspectRatio
                scaleY = 1f
            } else {
                // 视频更高，按宽度填充
                scaleX = 1f
                scaleY = viewAspectRatio / videoAspectRatio
            }
        } else {
            if (videoAspectRatio > viewAspectRatio) {
                // 视频更宽，按宽度填充
                scaleX = 1f
                scaleY = viewAspectRatio / videoAspectRatio
            } else {
                // 视频更高，按高度填充
                scaleX = videoAspectRatio / viewAspectRatio
                scaleY = 1f
            }
        }
        view.scaleX = scaleX
        view.scaleY = scaleY
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        log { "onVideoSizeChanged, width=${videoSize.width}, height=${videoSize.height}" }
        // The size is kept so that onOrientationChanged can reapply the transform later.
        this.videoSize = videoSize
        updateViewTransform(videoSize)
    }
}
