/*
 * Plays one remote stream from a URL through a Zego media player and turns the player's progress
 * into events on the shared flows it was given. The `start` method records the stream's uid, loads
 * the URL and, once the load succeeds, emits `Loading` and begins playback. The SDK then calls
 * back into this class as its event handler, and each callback emits a uid-tagged event launched
 * in `roomScope`. The stored uid gates all of these callbacks: before `start` or after `release`
 * they emit nothing. The `release` method clears the uid, unregisters the handler and asks the
 * engine to destroy the player.
 */
package com.dorbetia.rtc.impl.zego

import android.view.TextureView

import com.dorbetia.android.utils.ZpThreadUtils
import com.dorbetia.library.log.L
import com.dorbetia.rtc.api.IRtcLivePlayer
import com.dorbetia.rtc.api.data.RtcID
import com.dorbetia.rtc.api.data.RtcMediaSideInfo
import com.dorbetia.rtc.api.data.RtcPlayStreamEvent
import com.dorbetia.rtc.api.data.RtcSoundLevelEvent

import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.ZegoMediaPlayer
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler
import im.zego.zegoexpress.constants.ZegoMediaPlayerNetworkEvent
import im.zego.zegoexpress.constants.ZegoMediaPlayerState
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ZegoLivePlayer(
    private val engine: ZegoExpressEngine,
    private val roomScope: CoroutineScope,
    override val soundLevelEvent: MutableSharedFlow<RtcSoundLevelEvent>,
    override val playStreamEvent: MutableSharedFlow<RtcPlayStreamEvent>,
    override val mediaSideInfoEvent: MutableSharedFlow<RtcMediaSideInfo>,
) : IZegoMediaPlayerEventHandler(), IRtcLivePlayer {

    companion object {
        private const val TAG = "ZegoLivePlayer"
    }

    /**
     * One SDK player is created per instance and used by every method until release destroys it.
     */
    private val player: ZegoMediaPlayer = engine.createMediaPlayer()
    /**
     * Uid of the stream last passed to start; null before start and after release, which makes
     * every callback return early.
     */
    private var uid: Int? = null

    init {
        player.setEventHandler(this)
        // Enables periodic sound level reports, with 500 as the interval argument, which arrive in
        // onMediaPlayerSoundLevelUpdate.
        player.enableSoundLevelMonitor(true, 500)
    }

    override val isPlaying get() = player.currentState == ZegoMediaPlayerState.PLAYING

    override fun start(id: RtcID, url: String) {
        log { "start, id=$id, url=$url" }
        // Set before loading so that state callbacks raised once player.start runs already have a
        // uid; the load callback itself uses id.uid directly.
        uid = id.uid
        player.loadResource(url) { errorCode ->
            log { "loadResourceWithPosition: errorCode=$errorCode" }
            // Load result: 0 emits Loading and then starts playback; 1008013 produces no event;
            // any other code emits Failure carrying the code, and playback is not started.
            when (errorCode) {
                0 -> {
                    roomScope.launch { playStreamEvent.emit(RtcPlayStreamEvent.Loading(id.uid)) }
                    player.start()
                }
                1008013 -> {
                    // this error code is not reported
                }
                else -> roomScope.launch {
                    playStreamEvent.emit(RtcPlayStreamEvent.Failure(id.uid, "errorCode=$errorCode"))
                }
            }
        }
    }

    override fun setView(view: TextureView?, fill: Boolean) {
        log { "setView, view=$view, fill=$fill" }
        if (view == null) {
            // A null view detaches rendering by clearing the canvas.
            player.setPlayerCanvas(null)
        } else {
            val canvas = ZegoCanvas(view)
            // fill chooses ASPECT_FILL, which fills the view and may crop, over ASPECT_FIT, which
            // keeps the whole frame visible.
            canvas.viewMode = if (fill) {
                ZegoViewMode.ASPECT_FILL
            } else {
                ZegoViewMode.ASPECT_FIT
            }
            player.setPlayerCanvas(canvas)
        }
    }

    override fun setVolume(volume: Int) {
        log { "setVolume, volume=$volume" }
        player.setVolume(volume)
    }

    override fun stop() {
        log { "stop" }
        player.stop()
    }

    override fun release() {
        log { "release" }
        // Cleared first so callbacks that arrive during teardown return early instead of emitting
        // for a released player.
        uid = null
        player.setEventHandler(null)
        engine.destroyMediaPlayer(player)
    }

    private fun log(message: () -> String) {
        L.d(TAG, message)
    }

    override fun onMediaPlayerStateUpdate(
        mediaPlayer: ZegoMediaPlayer?,
        state: ZegoMediaPlayerState?,
        errorCode: Int
    ) {
        log { "onMediaPlayerStateUpdate, state=$state, errorCode=$errorCode" }
        // Copies the field into a local so the launched coroutines keep this value even if release
        // or a new start changes the field.
        val uid = uid ?: return
        // A nonzero errorCode emits Failure whatever the state; with 0, PLAYING emits Success,
        // PLAY_ENDED emits End, and other states emit nothing.
        when (errorCode) {
            0 -> {
                when (state) {
                    ZegoMediaPlayerState.PLAYING -> roomScope.launch {
                        playStreamEvent.emit(RtcPlayStreamEvent.Success(uid))
                    }
                    ZegoMediaPlayerState.NO_PLAY,
                    ZegoMediaPlayerState.PAUSING -> {
                        // ignore
                    }
                    ZegoMediaPlayerState.PLAY_ENDED -> {
                        roomScope.launch { playStreamEvent.emit(RtcPlayStreamEvent.End(uid)) }
                    }
                    null -> {
                        // ignore
                    }
                }
            }
            else -> {
                roomScope.launch { playStreamEvent.emit(RtcPlayStreamEvent.Failure(uid, "errorCode=$errorCode")) }
            }
        }
    }

    override fun onMediaPlayerNetworkEvent(
        mediaPlayer: ZegoMediaPlayer?,
        networkEvent: ZegoMediaPlayerNetworkEvent?
    ) {
        log { "onMediaPlayerNetworkEvent, networkEvent=$networkEvent" }
        networkEvent ?: return
        val uid = uid ?: return
        // Hops to the UI thread before launching, so the emission itself still runs in roomScope;
        // a buffering stall shows as Loading until BUFFER_ENDED emits Success again.
        ZpThreadUtils.runOnUiThread {
            when(networkEvent) {
                ZegoMediaPlayerNetworkEvent.BUFFER_BEGIN -> {
                    roomScope.launch { playStreamEvent.emit(RtcPlayStreamEvent.Loading(uid)) }
                }
                ZegoMediaPlayerNetworkEvent.BUFFER_ENDED -> {
                    roomScope.launch { playStreamEvent.emit(RtcPlayStreamEvent.Success(uid)) }
                }
            }
        }
    }

    override fun onMediaPlayerRecvSEI(mediaPlayer: ZegoMediaPlayer?, data: ByteArray?) {
        val uid = uid ?: return
        data ?: return
        // The SEI payload is forwarded unchanged with the uid; a null payload is dropped.
        roomScope.launch { mediaSideInfoEvent.emit(RtcMediaSideInfo(uid, data)) }
    }

    override fun onMediaPlayerSoundLevelUpdate(mediaPlayer: ZegoMediaPlayer?, soundLevel: Float) {
        val uid = uid ?: return
        // The third constructor argument is false for every report from this player.
        roomScope.launch { soundLevelEvent.emit(RtcSoundLevelEvent(uid, soundLevel, false)) }
    }
}
