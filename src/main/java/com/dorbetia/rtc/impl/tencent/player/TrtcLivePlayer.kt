/*
 * Plays one remote live stream through the TRTC live player and turns its observer callbacks into
 * events on shared flows. The class is both the IRtcLivePlayer that callers use and the observer
 * registered on its own player. start records currId, the player reports back, and each callback
 * tags its event with that id's uid. Every emit is launched on roomScope because the observer
 * callbacks are not suspending. release clears currId and removes the observer, after which
 * callbacks emit nothing.
 */
package com.dorbetia.rtc.impl.tencent.player

import android.content.Context
import android.os.Bundle
import android.view.TextureView
import com.dorbetia.library.log.L
import com.dorbetia.rtc.api.IRtcLivePlayer
import com.dorbetia.rtc.api.data.RtcID
import com.dorbetia.rtc.api.data.RtcMediaSideInfo
import com.dorbetia.rtc.api.data.RtcPlayStreamEvent
import com.dorbetia.rtc.api.data.RtcPlayStreamQuality
import com.dorbetia.rtc.api.data.RtcSoundLevelEvent
import com.tencent.live2.V2TXLiveDef
import com.tencent.live2.V2TXLivePlayer
import com.tencent.live2.V2TXLivePlayerObserver
import com.tencent.live2.impl.V2TXLivePlayerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class TrtcLivePlayer(
    context: Context,
    private val roomScope: CoroutineScope,
    override val mediaSideInfoEvent: MutableSharedFlow<RtcMediaSideInfo>,
    override val playStreamEvent: MutableSharedFlow<RtcPlayStreamEvent>,
    override val soundLevelEvent: MutableSharedFlow<RtcSoundLevelEvent>,
    private val playStreamQualityEvent: MutableSharedFlow<RtcPlayStreamQuality>,
) : V2TXLivePlayerObserver(), IRtcLivePlayer {

    companion object {
        private const val TAG = "TrtcLivePlayer"
    }

    /**
     * Holds the stream being played. It is null before start and after release, and every callback
     * returns early while it is null.
     */
    private var currId: RtcID? = null
    /**
     * Configured once at construction: it turns on volume reports and SEI reception for the given
     * payload type, and sets this object as its observer.
     */
    private val txLivePlayer = V2TXLivePlayerImpl(context).apply {
        enableVolumeEvaluation(500)
        enableReceiveSeiMessage(true, 0xF3)
        setObserver(this@TrtcLivePlayer)
    }

    override val isPlaying: Boolean
        get() {
            // The player reports its playing state as an Int, and only 1 counts as playing.
            return txLivePlayer.isPlaying() == 1
        }

    override fun start(id: RtcID, url: String) {
        // Set before startLivePlay so that callbacks fired during start already see the id. It
        // stays set even when start fails.
        currId = id
        val result = txLivePlayer.startLivePlay(url)
        when {
            // A non-zero result is only logged, and no Failure event is emitted here.
            result != 0 -> {
                logE { "start error, id=$id, url=$url, result=$result" }
            }
            else -> {
                log { "start success, id=$id, url=$url, result=$result" }
            }
        }
    }

    override fun setView(view: TextureView?, fill: Boolean) {
        log { "setView, view=$view, fill=$fill" }
        // When fill is true the player uses fill mode, otherwise fit mode. A null view is passed
        // straight to setRenderView.
        txLivePlayer.setRenderFillMode(
            if (fill) V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill else
                V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit
        )
        txLivePlayer.setRenderView(view)
    }

    override fun setVolume(volume: Int) {
        log { "setVolume, volume=$volume" }
        txLivePlayer.setPlayoutVolume(volume)
    }

    override fun stop() {
        log { "stop" }
        // Unlike release, this keeps currId and the observer, so a later start on the same
        // instance still reports events.
        txLivePlayer.stopPlay()
    }

    override fun release() {
        log { "release" }
        // Clearing currId first makes any callback that arrives afterwards return without
        // emitting.
        currId = null
        txLivePlayer.stopPlay()
        // Detaching the observer ends all callbacks, so the instance emits no further events.
        txLivePlayer.setObserver(null)
    }

    override fun onError(
        player: V2TXLivePlayer?,
        code: Int,
        msg: String?,
        extraInfo: Bundle?
    ) {
        logE { "onError, code=$code, msg=$msg, extraInfo=$extraInfo" }
        val id = currId ?: return
        // The Failure reason is built from code and msg, so code 5 with a null msg reads "code: 5,
        // msg: null". extraInfo is only logged.
        roomScope.launch {
            playStreamEvent.emit(
                RtcPlayStreamEvent.Failure(id.uid, "code: $code, msg: $msg")
            )
        }
    }

    override fun onWarning(
        player: V2TXLivePlayer?,
        code: Int,
        msg: String?,
        extraInfo: Bundle?
    ) {
        L.w(TAG) { "onWarning, code=$code, msg=$msg, extraInfo=$extraInfo" }
    }

    override fun onPlayoutVolumeUpdate(player: V2TXLivePlayer?, volume: Int) {
        val id = currId ?: return
        roomScope.launch {
            // The volume is forwarded as a Float, so 40 becomes 40.0f.
            soundLevelEvent.emit(
                RtcSoundLevelEvent(
                    id.uid,
                    volume.toFloat(),
                    false
                )
            )
        }
    }

    override fun onVideoLoading(player: V2TXLivePlayer?, extraInfo: Bundle?) {
        val id = currId ?: return
        roomScope.launch {
            playStreamEvent.emit(RtcPlayStreamEvent.Loading(id.uid))
        }
    }

    override fun onVideoPlaying(
        player: V2TXLivePlayer?,
        firstPlay: Boolean,
        extraInfo: Bundle?
    ) {
        val id = currId ?: return
        roomScope.launch {
            playStreamEvent.emit(RtcPlayStreamEvent.Success(id.uid))
        }
    }

    override fun onReceiveSeiMessage(
        player: V2TXLivePlayer?,
        payloadType: Int,
        data: ByteArray?
    ) {
        // Null payloads are dropped, and payloadType is neither checked nor forwarded.
        data ?: return
        currId?.let { id ->
            val uid = id.uid
            roomScope.launch {
                mediaSideInfoEvent.emit(RtcMediaSideInfo(uid, data))
            }
        }
    }

    override fun onStatisticsUpdate(
        player: V2TXLivePlayer?,
        statistics: V2TXLiveDef.V2TXLivePlayerStatistics?
    ) {
        statistics ?: return
        val id = currId ?: return
        // Only video bitrate and fps are taken from the statistics. The event is built before the
        // launch.
        val event = RtcPlayStreamQuality(
            id.uid,
            statistics.videoBitrate,
            statistics.fps,
        )
        roomScope.launch {
            playStreamQualityEvent.emit(event)
        }
    }

    /**
     * Debug and error output goes to L under TAG, with the message passed as a lambda.
     */
    private fun log(message: () -> String) {
        L.d(TAG, message)
    }

    private fun logE(message: () -> String) {
        L.e(TAG, message)
    }
}
