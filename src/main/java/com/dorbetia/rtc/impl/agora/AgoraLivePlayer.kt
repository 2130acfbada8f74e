/*
 * Wraps an Agora media player behind the app's live-player interface and turns the player's
 * callbacks into events on the shared flows. Each instance creates one player from the engine and
 * registers itself as that player's observer. The observer is removed just before release destroys
 * the player. start records the stream's uid and opens and plays the URL. Callbacks that arrive
 * while no uid is set emit nothing. The stop flag and the last URL are shared by start, stop,
 * release and the failure handler, and together they decide whether a delayed automatic reopen may
 * still run.
 */
package com.dorbetia.rtc.impl.agora

import android.view.TextureView
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.rtc.api.IRtcLivePlayer
import com.dorbetia.rtc.api.data.RtcID
import com.dorbetia.rtc.api.data.RtcMediaSideInfo
import com.dorbetia.rtc.api.data.RtcPlayStreamEvent
import com.dorbetia.rtc.api.data.RtcSoundLevelEvent
import io.agora.mediaplayer.Constants
import io.agora.mediaplayer.IMediaPlayer
import io.agora.mediaplayer.IMediaPlayerObserver
import io.agora.mediaplayer.data.CacheStatistics
import io.agora.mediaplayer.data.PlayerPlaybackStats
import io.agora.mediaplayer.data.PlayerUpdatedInfo
import io.agora.mediaplayer.data.SrcInfo
import io.agora.rtc2.RtcEngineEx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import kotlin.text.Charsets
import kotlin.time.Duration.Companion.milliseconds

/**
 * Agora 直播播放器
 *
 * 创建时注册 [IMediaPlayerObserver], 销毁的时候移除 [IMediaPlayerObserver]
 */
internal class AgoraLivePlayer(
    private val engine: RtcEngineEx,
    private val roomScope: CoroutineScope,
    override val soundLevelEvent: MutableSharedFlow<RtcSoundLevelEvent>,
    override val playStreamEvent: MutableSharedFlow<RtcPlayStreamEvent>,
    override val mediaSideInfoEvent: MutableSharedFlow<RtcMediaSideInfo>,
) : IRtcLivePlayer, IMediaPlayerObserver {
    /**
     * Created once per instance and destroyed in release. Nothing here recreates it.
     */
    private val player: IMediaPlayer = engine.createMediaPlayer()
    /**
     * Reads the player's state on every access instead of caching a value.
     */
    override val isPlaying: Boolean
        get() = player.state == Constants.MediaPlayerState.PLAYER_STATE_PLAYING

    init {
        // Registering here means callbacks can arrive before start. The uid checks in each
        // callback drop them until start sets a uid.
        player.registerPlayerObserver(this)
    }

    companion object {
        private const val TAG = "AgoraLivePlayer"
    }

    private var uid: Int? = null
    override fun start(id: RtcID, url: String) {
        log { "start, id=$id, url=$url" }
        uid = id.uid
        startUrl = url
        // Clearing the flag before open lets the later OPEN_COMPLETED callback call play and emit
        // Start. The next line drops any Loading debounce left from the previous stream.
        _isStop = false
        cancelLoadJob()
        // Set before open so the option applies to this source.
        player.setPlayerOption("enable_search_metadata", 1)
        player.open(url, 0)
        // play is called again when OPEN_COMPLETED arrives. That second call is what resumes
        // playback after an automatic reopen, which only calls open.
        player.play()
    }

    override fun setView(view: TextureView?, fill: Boolean) {
        log { "setView, view=$view, fill=$fill" }
        if (view == null) {
            player.setView(null)
        } else {
            // 1: 填充裁剪, 2: 完整适配
            player.setRenderMode(if (fill) 1 else 2)
            player.setView(view)
        }
    }

    override fun setVolume(volume: Int) {
        log { "setVolume, volume=$volume" }
        player.adjustPlayoutVolume(volume)
    }

    override fun stop() {
        log { "stop" }
        // Raising the flag and clearing startUrl keep both the OPEN_COMPLETED handler and any
        // pending restart from reviving playback.
        _isStop = true
        startUrl = ""
        cancelLoadJob()
        restartJob?.cancel()
        player.stop()
    }

    override fun release() {
        log { "release" }
        // With uid cleared, any late callback returns early and emits nothing.
        uid = null
        _isStop = true
        startUrl = ""
        cancelLoadJob()
        restartJob?.cancel()
        player.unRegisterPlayerObserver(this)
        player.destroy()
    }

    private fun log(message: () -> String) {
        L.d(TAG, message)
    }

    override fun onPlayerStateChanged(
        state: Constants.MediaPlayerState?,
        reason: Constants.MediaPlayerReason?
    ) {
        log { "onPlayerStateChanged, state=$state, reason=$reason" }
        if (state == null) {
            return
        }
        // The uid is copied to a local so the launched coroutines emit the value seen at callback
        // time.
        val uid = uid ?: return
        when(state) {
            Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED -> {
                if (_isStop) {
                    return
                }
                player.play()
                roomScope.launch {
                    playStreamEvent.emit(RtcPlayStreamEvent.Start(uid))
                }
            }
            Constants.MediaPlayerState.PLAYER_STATE_PLAYING -> {
                roomScope.launch {
                    playStreamEvent.emit(RtcPlayStreamEvent.Success(uid))
                }
            }
            Constants.MediaPlayerState.PLAYER_STATE_PLAYBACK_COMPLETED -> {
                roomScope.launch {
                    playStreamEvent.emit(RtcPlayStreamEvent.End(uid))
                }
            }
            Constants.MediaPlayerState.PLAYER_STATE_PLAYBACK_ALL_LOOPS_COMPLETED -> {
                roomScope.launch {
                    playStreamEvent.emit(RtcPlayStreamEvent.End(uid))
                }
            }
            Constants.MediaPlayerState.PLAYER_STATE_FAILED -> {
                // 媒体源无效时, 延迟 2 秒后重新打开
                if (reason == Constants.MediaPlayerReason.PLAYER_REASON_INVALID_MEDIA_SOURCE && !_isStop) {
                    // Cancelling the earlier job keeps at most one reopen pending.
                    restartJob?.cancel()
                    restartJob = AppScope.mainScope.launch {
                        delay(2000.milliseconds)
                        // Checked again after the delay because stop or release may have run in
                        // the meantime.
                        if (!_isStop && startUrl.isNotEmpty()) {
                            player.open(startUrl, 0)
                        }
                    }
                    return
                }
                // Other reasons, and failures after stop, are reported with the reason's enum
                // name, which is null when no reason was given.
                roomScope.launch {
                    playStreamEvent.emit(RtcPlayStreamEvent.Failure(uid, reason?.name))
                }
            }
            else -> {
                // Nothing
            }
        }
    }

    override fun onPlayerEvent(
        eventCode: Constants.MediaPlayerEvent?,
        elapsedTime: Long,
        message: String?
    ) {
        if (eventCode == null) {
            return
        }
        val uid = uid ?: return
        when(eventCode) {
            Constants.MediaPlayerEvent.PLAYER_EVENT_BUFFER_LOW -> {
                // Only one Loading is pending at a time. Repeated BUFFER_LOW callbacks while it
                // waits do not restart the 500 ms timer.
                if (loadingJob?.isActive == true) {
                    return
                }
                // 延迟 500ms 再发送 Loading
                loadingJob = roomScope.launch {
                    // Example: BUFFER_LOW at 0 ms followed by BUFFER_RECOVER at 300 ms cancels
                    // this job, so only Success is emitted. If recovery comes at 800 ms, Loading
                    // is emitted first and then Success.
                    delay(500.milliseconds)
                    playStreamEvent.emit(RtcPlayStreamEvent.Loading(uid))
                }
            }
            Constants.MediaPlayerEvent.PLAYER_EVENT_BUFFER_RECOVER -> {
                // Cancels a pending Loading so it cannot be emitted after the Success below.
                cancelLoadJob()
                roomScope.launch {
                    playStreamEvent.emit(RtcPlayStreamEvent.Success(uid))
                }
            }
            else -> {
                // Nothing
            }
        }
    }

    override fun onMetaData(type: Constants.MediaPlayerMetadataType?, data: ByteArray?) {
        val uid = uid ?: return
        // Only SEI metadata with a payload is handled. Every other metadata type is ignored.
        if (type == Constants.MediaPlayerMetadataType.PLAYER_METADATA_TYPE_SEI && data != null) {
            // 过滤带 app_data 的 sei
            val json = try {
                // A payload that is not valid JSON leaves json null, so it is not filtered and is
                // forwarded.
                JSONObject(data.toString(Charsets.UTF_8))
            } catch (e: JSONException) {
                null
            }
            if (json?.has("app_data") == true) {
                return
            }
            roomScope.launch {
                // The original bytes are forwarded, not the parsed JSON.
                mediaSideInfoEvent.emit(RtcMediaSideInfo(uid, data))
            }
        }
    }

    override fun onAudioVolumeIndication(volume: Int) {
        val uid = uid ?: return
        roomScope.launch {
            // The integer volume is passed on as a float.
            soundLevelEvent.emit(RtcSoundLevelEvent(uid, volume.toFloat(), false))
        }
    }

    /**
     * This and the following callbacks are part of the observer interface but are ignored.
     */
    override fun onPlayerSrcInfoChanged(from: SrcInfo?, to: SrcInfo?) {
        // Nothing
    }

    override fun onPlayerInfoUpdated(info: PlayerUpdatedInfo?) {
        // Nothing
    }

    override fun onPlayerCacheStats(stats: CacheStatistics?) {
        // Nothing
    }

    override fun onPlayerPlaybackStats(stats: PlayerPlaybackStats?) {
        // Nothing
    }

    override fun onAgoraCDNTokenWillExpire() {
        // Nothing
    }

    override fun onPositionChanged(positionMs: Long, timestampMs: Long) {
        // Nothing
    }

    override fun onPlayBufferUpdated(playCachedBuffer: Long) {
        // Nothing
    }

    override fun onPreloadEvent(src: String?, event: Constants.MediaPlayerPreloadEvent?) {
        // Nothing
    }

    private var loadingJob: Job? = null
    private fun cancelLoadJob() {
        loadingJob?.cancel()
        // Clearing the field makes the isActive check in onPlayerEvent treat the debounce as idle.
        loadingJob = null
    }

    /**
     * Holds the last URL given to start. It is empty after stop or release, which makes a delayed
     * reopen skip its open call.
     */
    private var startUrl: String = ""
    /**
     * True after stop or release. The OPEN_COMPLETED and failure handlers read it before acting.
     */
    private var _isStop = false
    /**
     * Holds the pending delayed reopen, which stop, release and each new invalid-source failure
     * cancel.
     */
    private var restartJob: Job? = null
}
