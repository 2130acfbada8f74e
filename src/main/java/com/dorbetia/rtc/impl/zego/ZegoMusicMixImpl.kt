/*
 * Plays an audio file through a Zego media player with aux mixing on, and turns the player's
 * callbacks into IRtcMusicMixPlayer states and progress, delivered on the UI thread. The first
 * call to start, setVolume, seekTo, selectTrackIndex or setProgressInterval creates the player and
 * registers this object as its event handler. release detaches and destroys the player, so the
 * next such call creates a fresh one. start loads the file asynchronously and begins playback only
 * after a successful load. isPause lets the PLAYING update after a pause be reported as RESUME,
 * and isFirstFrameRendered limits FIRST_FRAME to once per load.
 */
package com.dorbetia.rtc.impl.zego

import com.dorbetia.android.utils.ZpThreadUtils
import com.dorbetia.library.log.L
import com.dorbetia.rtc.api.IRtcMusicMixPlayer
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.ZegoMediaPlayer
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler
import im.zego.zegoexpress.constants.ZegoMediaPlayerFirstFrameEvent
import im.zego.zegoexpress.constants.ZegoMediaPlayerState
import im.zego.zegoexpress.constants.ZegoMediaStreamType

class ZegoMusicMixImpl(
    private val engine: ZegoExpressEngine,
) : IZegoMediaPlayerEventHandler(), IRtcMusicMixPlayer {

    /**
     * Volatile so the unlocked null test in createPlayerIfNeed sees a player assigned by another
     * thread, and sees the null that release sets.
     */
    @Volatile
    private var player: ZegoMediaPlayer? = null

    /**
     * Cleared by each successful load and set by the first first-frame event after it.
     */
    @Volatile
    private var isFirstFrameRendered = false
    /**
     * True after a PAUSING update. Cleared by stop, release, each successful load and the next
     * PLAYING update.
     */
    private var isPause = false
    override var onPlayStateListener: IRtcMusicMixPlayer.OnPlayStateListener? = null
    override var onProgressListener: IRtcMusicMixPlayer.OnProgressListener? = null

    /**
     * Double-checked locking. The outer test skips the lock once a player exists. The inner test
     * stops two threads that both passed the outer test from creating two players.
     */
    private fun createPlayerIfNeed(): ZegoMediaPlayer {
        if (player == null) {
            synchronized(this) {
                if (player == null) {
                    player = engine.createMediaPlayer()
                    player?.setEventHandler(this)
                }
            }
        }
        return player!!
    }

    override fun getDuration(): Long {
        // Returns 0 before the first player exists and after release.
        return player?.totalDuration ?: 0
    }

    override fun getTrackCount(): Int {
        return player?.audioTrackCount ?: 0
    }

    override fun start(path: String, startPosition: Long) {
        log { "start, path=$path, startPosition=$startPosition" }
        createPlayerIfNeed().apply {
            enableAux(true)
            setPlayMediaStreamType(ZegoMediaStreamType.AUDIO)
            // The callback runs after loading ends. A nonzero errorCode reports ERROR and playback
            // is not started. Zero resets both flags and then starts.
            loadResourceWithPosition(path, startPosition) { errorCode ->
                log { "loadResourceWithPosition: errorCode=$errorCode" }
                if (errorCode != 0) {
                    ZpThreadUtils.runOnUiThread {
                        onPlayStateListener?.onStateChanged(IRtcMusicMixPlayer.State.ERROR)
                    }
                } else {
                    // Reset before start() so the PLAYING update that follows is reported as
                    // START, even if the previous file was paused.
                    isPause = false
                    isFirstFrameRendered = false
                    start()
                }
            }
        }
    }

    override fun resume() {
        log { "resume" }
        // Does nothing when no player exists, because it does not create one; pause behaves the
        // same way.
        player?.resume()
    }

    override fun pause() {
        log { "pause" }
        player?.pause()
    }

    override fun stop() {
        log { "stop" }
        isPause = false
        player?.stop()
    }

    override fun release() {
        log { "release" }
        isPause = false
        // Returning early makes a second release call harmless.
        if (player == null) {
            return
        }
        // The handler is detached before destruction, so the destroyed player sends no further
        // callbacks here.
        player?.setEventHandler(null)
        engine.destroyMediaPlayer(player)
        player = null
    }

    override fun setVolume(volume: Int) {
        log { "setVolume, volume=$volume" }
        createPlayerIfNeed().setVolume(volume)
    }

    override fun seekTo(millisecond: Long) {
        log { "seekTo, millisecond=$millisecond" }
        // Only a failed seek is reported. A successful seek sends no state change.
        createPlayerIfNeed().seekTo(millisecond) { errorCode ->
            log { "seekTo: errorCode=$errorCode" }
            if (errorCode != 0) {
                ZpThreadUtils.runOnUiThread {
                    onPlayStateListener?.onStateChanged(IRtcMusicMixPlayer.State.ERROR)
                }
            }
        }
    }

    override fun selectTrackIndex(index: Int) {
        log { "selectTrackIndex, index=$index" }
        createPlayerIfNeed().setAudioTrackIndex(index)
    }

    override fun setProgressInterval(progressInterval: Long) {
        createPlayerIfNeed().setProgressInterval(progressInterval)
    }

    override fun onMediaPlayerPlayingProgress(mediaPlayer: ZegoMediaPlayer, millisecond: Long) {
        ZpThreadUtils.runOnUiThread {
            // totalDuration is read when the posted block runs on the UI thread, not when the
            // progress event arrives.
            onProgressListener?.onProgressChanged(millisecond, mediaPlayer.totalDuration)
        }
    }

    override fun onMediaPlayerStateUpdate(
        mediaPlayer: ZegoMediaPlayer?,
        state: ZegoMediaPlayerState?,
        errorCode: Int
    ) {
        log { "onMediaPlayerStateUpdate, state=$state, errorCode=$errorCode" }
        // A nonzero errorCode reports ERROR instead of the state, whatever that state is.
        if (errorCode != 0) {
            ZpThreadUtils.runOnUiThread {
                onPlayStateListener?.onStateChanged(IRtcMusicMixPlayer.State.ERROR)
            }
            return
        }
        if (state == null) {
            return
        }
        ZpThreadUtils.runOnUiThread {
            when (state) {
                ZegoMediaPlayerState.NO_PLAY -> {
                    onPlayStateListener?.onStateChanged(IRtcMusicMixPlayer.State.IDLE)
                }
                ZegoMediaPlayerState.PLAYING -> {
                    // Example: PAUSING sets isPause, so the next PLAYING reports RESUME and clears
                    // it. A PLAYING with no earlier PAUSING reports START.
                    if (isPause) {
                        isPause = false
                        onPlayStateListener?.onStateChanged(IRtcMusicMixPlayer.State.RESUME)
                    } else {
                        onPlayStateListener?.onStateChanged(IRtcMusicMixPlayer.State.START)
                    }
                }
                ZegoMediaPlayerState.PAUSING -> {
                    isPause = true
                    onPlayStateListener?.onStateChanged(IRtcMusicMixPlayer.State.PAUSED)
                }
                ZegoMediaPlayerState.PLAY_ENDED -> onPlayStateListener?.onStateChanged(IRtcMusicMixPlayer.State.END)
            }
        }
    }

    override fun onMediaPlayerFirstFrameEvent(
        mediaPlayer: ZegoMediaPlayer?,
        event: ZegoMediaPlayerFirstFrameEvent?
    ) {
        if (event == null) {
            return
        }
        log { "onMediaPlayerFirstFrameEvent, event=$event" }
        // Later first-frame events for the same load are dropped.
        if (isFirstFrameRendered) {
            return
        }
        isFirstFrameRendered = true
        ZpThreadUtils.runOnUiThread {
            onPlayStateListener?.onStateChanged(IRtcMusicMixPlayer.State.FIRST_FRAME)
        }
    }

    private fun log(message: () -> String) {
        L.d(TAG, message)
    }

    companion object {
        private const val TAG = "ZegoRtcAudioImpl"
    }
}
