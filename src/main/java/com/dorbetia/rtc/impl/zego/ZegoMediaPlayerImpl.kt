/*
 * Adapts the Zego Express engine's media player to the app's IRtcMediaPlayer interface by creating
 * one native player from the engine and registering this object as that player's event handler.
 * Commands such as load, start, seek and volume are forwarded to the native player. Engine
 * callbacks for state, buffering, first frame and progress are translated into IRtcMediaPlayer
 * states and delivered to the listeners on the UI thread through ZpThreadUtils. A start requested
 * while a load is still in flight is held in the isLoading and pendingStart pair and replayed from
 * the load callback. release detaches the handler and destroys the native player through the
 * engine.
 */
package com.dorbetia.rtc.impl.zego

import android.view.TextureView
import com.dorbetia.android.utils.ZpThreadUtils
import com.dorbetia.library.log.L
import com.dorbetia.rtc.api.IRtcMediaPlayer
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.ZegoMediaPlayer
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler
import im.zego.zegoexpress.constants.ZegoMediaPlayerFirstFrameEvent
import im.zego.zegoexpress.constants.ZegoMediaPlayerNetworkEvent
import im.zego.zegoexpress.constants.ZegoMediaPlayerState
import im.zego.zegoexpress.constants.ZegoMediaStreamType
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas

/**
 * The engine passed in both creates the native player here and destroys it in release, so the same
 * engine instance has to serve for the wrapper's whole life.
 */
internal class ZegoMediaPlayerImpl(
    val engine: ZegoExpressEngine,
) : IZegoMediaPlayerEventHandler(), IRtcMediaPlayer {

    /**
     * Set when the engine reports PAUSING and read when PLAYING arrives, so the next PLAYING is
     * reported as RESUME rather than START; stop, release and a successful load clear it so a
     * fresh playback reports START.
     */
    private var isPause = false
    /**
     * [load]期间调用[start]时, 先用[pendingStart]记录, 
     * 加载完成([isLoading]为false)后再启动
     */
    private var isLoading = false
    /**
     * Cleared by start, stop and release, so a stop issued during loading drops a deferred start,
     * although a load with autoPlay still starts.
     */
    private var pendingStart = false

    /**
     * The 1000 ms progress interval makes onMediaPlayerPlayingProgress fire about once per second
     * until setProgressInterval changes it.
     */
    private val player: ZegoMediaPlayer = engine.createMediaPlayer().apply {
        setProgressInterval(1000)
        setEventHandler(this@ZegoMediaPlayerImpl)
    }

    override var onBufferingListener: IRtcMediaPlayer.OnBufferingListener? = null
    override var onPlayStateListener: IRtcMediaPlayer.OnPlayStateListener? = null
    override var onProgressListener: IRtcMediaPlayer.OnProgressListener? = null

    override val id: Int
        get() = player.index

    /**
     * Written only on the UI thread inside onMediaPlayerNetworkEvent.
     */
    private var playBuffering: Boolean = false
    override val isPlaying: Boolean
        get() = player.currentState == ZegoMediaPlayerState.PLAYING

    override val isPlayBuffering: Boolean get() = playBuffering

    /**
     * The stream type is applied before loading, so it governs the resource being loaded; the load
     * itself completes asynchronously in the callback below.
     */
    override fun load(path: String, startPosition: Long, autoPlay: Boolean, onlyAudio: Boolean) {
        log { "load, path=$path, startPosition=$startPosition, autoPlay=$autoPlay, onlyAudio=$onlyAudio" }
        isLoading = true
        if (onlyAudio) {
            player.setPlayMediaStreamType(ZegoMediaStreamType.AUDIO)
        } else {
            player.setPlayMediaStreamType(ZegoMediaStreamType.AUDIO_VIDEO)
        }
        player.loadResourceWithPosition(path, startPosition) { errorCode ->
            log { "loadResourceWithPosition: errorCode=$errorCode" }
            if (errorCode != 0) {
                ZpThreadUtils.runOnUiThread {
                    onPlayStateListener?.onStateChanged(IRtcMediaPlayer.State.ERROR)
                }
            } else {
                // The flags are reset only on success, so the first-frame event can be reported
                // once again for the newly loaded resource.
                isLoading = false
                isPause = false
                isFirstFrameRendered = false

                /**
                 * 加载成功后手动start
                 */
                if (autoPlay || pendingStart) {
                    // isLoading is already false here, so start goes straight to player.start
                    // instead of deferring again.
                    start()
                }
            }
        }
    }

    override fun start() {
        log { "start" }
        // Example: load(autoPlay = false) followed by start() before the callback sets
        // pendingStart = true and returns; when the callback then succeeds with errorCode 0, it
        // calls start(), which plays.
        if (isLoading) {
            pendingStart = true
            return
        }
        pendingStart = false
        player.start()
    }

    override fun stop() {
        log { "stop" }
        isPause = false
        pendingStart = false
        player.stop()
    }

    override fun resume() {
        log { "resume" }
        // No local flag changes here; isPause follows only the states the engine reports back.
        player.resume()
    }

    override fun pause() {
        log { "pause" }
        player.pause()
    }

    override fun setView(view: TextureView?, fill: Boolean) {
        log { "setView, view=$view, fill=$fill" }
        // A null view detaches the player's canvas.
        if (view == null) {
            player.setPlayerCanvas(null)
            return
        }
        val zegoCanvas = ZegoCanvas(view)
        // ASPECT_FILL scales the video to cover the view and crops the overflow, while ASPECT_FIT
        // shows the whole frame inside the view.
        zegoCanvas.viewMode = if (fill) {
            ZegoViewMode.ASPECT_FILL
        } else {
            ZegoViewMode.ASPECT_FIT
        }
        player.setPlayerCanvas(zegoCanvas)
    }

    override fun setVolume(volume: Int) {
        log { "setVolume, volume=$volume" }
        player.setVolume(volume)
    }

    override fun seekTo(millisecond: Long) {
        log { "seekTo, millisecond=$millisecond" }
        player.seekTo(millisecond) { errorCode ->
            log { "seekTo, errorCode=$errorCode" }
            // A seek result is reported only on failure, as ERROR; a successful seek produces no
            // state callback here.
            if (errorCode != 0) {
                ZpThreadUtils.runOnUiThread {
                    onPlayStateListener?.onStateChanged(IRtcMediaPlayer.State.ERROR)
                }
            }
        }
    }

    override fun setPlaySpeed(speed: Float) {
        log { "setPlaySpeed, speed=$speed" }
        player.setPlaySpeed(speed)
    }

    override fun setProgressInterval(progressInterval: Long) {
        player.setProgressInterval(progressInterval)
    }

    override fun setAudioTrackIndex(index: Int) {
        log { "setAudioTrackIndex, index=$index" }
        player.setAudioTrackIndex(index)
    }

    override val duration: Long
        get() = player.totalDuration

    override val trackCount: Int
        get() = player.audioTrackCount

    override fun release() {
        log { "release" }
        isPause = false
        pendingStart = false
        // The handler is detached before the player is destroyed so the engine stops delivering
        // events to this object.
        player.setEventHandler(null)
        engine.destroyMediaPlayer(player)
    }

    override fun onMediaPlayerStateUpdate(
        mediaPlayer: ZegoMediaPlayer?,
        state: ZegoMediaPlayerState?,
        errorCode: Int
    ) {
        log { "onMediaPlayerStateUpdate, state=$state, errorCode=$errorCode" }
        // A nonzero errorCode takes precedence over whatever state arrives with it and is reported
        // only as ERROR.
        if (errorCode != 0) {
            ZpThreadUtils.runOnUiThread {
                onPlayStateListener?.onStateChanged(IRtcMediaPlayer.State.ERROR)
            }
            return
        }

        if (state == null) {
            //do nothing
            return
        }
        ZpThreadUtils.runOnUiThread {
            when (state) {
                ZegoMediaPlayerState.NO_PLAY -> {
                    onPlayStateListener?.onStateChanged(IRtcMediaPlayer.State.IDLE)
                }
                ZegoMediaPlayerState.PLAYING -> {
                    if (isPause) {
                        isPause = false
                        onPlayStateListener?.onStateChanged(IRtcMediaPlayer.State.RESUME)
                    } else {
                        onPlayStateListener?.onStateChanged(IRtcMediaPlayer.State.START)
                    }
                }
                ZegoMediaPlayerState.PAUSING -> {
                    isPause = true
                    onPlayStateListener?.onStateChanged(IRtcMediaPlayer.State.PAUSED)
                }
                ZegoMediaPlayerState.PLAY_ENDED -> {
                    onPlayStateListener?.onStateChanged(IRtcMediaPlayer.State.END)
                }
            }
        }
    }

    override fun onMediaPlayerNetworkEvent(
        mediaPlayer: ZegoMediaPlayer?,
        networkEvent: ZegoMediaPlayerNetworkEvent?
    ) {
        networkEvent?.let {
            log { "onMediaPlayerNetworkEvent, networkEvent=$it" }
            ZpThreadUtils.runOnUiThread {
                // Any network event other than BUFFER_BEGIN clears the flag, including events that
                // have no listener branch below.
                playBuffering = it == ZegoMediaPlayerNetworkEvent.BUFFER_BEGIN
                when (it) {
                    ZegoMediaPlayerNetworkEvent.BUFFER_BEGIN -> {
                        onBufferingListener?.onBuffering(true)
                    }
                    ZegoMediaPlayerNetworkEvent.BUFFER_ENDED -> {
                        onBufferingListener?.onBuffering(false)
                    }
                }
            }
        }
    }

    /**
     * Reset in the load callback and read in the first-frame callback, so volatile keeps the reset
     * visible across the threads that run them.
     */
    @Volatile
    private var isFirstFrameRendered = false
    override fun onMediaPlayerFirstFrameEvent(
        mediaPlayer: ZegoMediaPlayer?,
        event: ZegoMediaPlayerFirstFrameEvent?
    ) {
        event?.let {
            log { "onMediaPlayerFirstFrameEvent, event=$it" }
            // After the first report, later first-frame events of any kind are ignored until the
            // next successful load.
            if(isFirstFrameRendered) {
                return
            }
            isFirstFrameRendered = true
            ZpThreadUtils.runOnUiThread {
                onPlayStateListener?.onStateChanged(IRtcMediaPlayer.State.FIRST_FRAME)
            }
        }
    }

    override fun onMediaPlayerPlayingProgress(mediaPlayer: ZegoMediaPlayer?, millisecond: Long) {
        ZpThreadUtils.runOnUiThread {
            // duration is read when the posted block runs; for example, progress 5000 with a
            // totalDuration of 60000 calls onProgressChanged(5000, 60000).
            onProgressListener?.onProgressChanged(millisecond, duration)
        }
    }

    override fun onMediaPlayerSoundLevelUpdate(mediaPlayer: ZegoMediaPlayer?, soundLevel: Float) {
        //do nothing
    }

    private fun log(message: () -> String) {
        // Every log line in this class is tagged with the class name TAG.
        L.d(TAG, message)
    }

    companion object {
        private const val TAG = "ZegoMediaPlayerImpl"
    }
}
