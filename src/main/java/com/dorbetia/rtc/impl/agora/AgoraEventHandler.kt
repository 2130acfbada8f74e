/*
 * Translates RTC engine callbacks into the room layer's events, reporting login, publish and
 * playback outcomes, stream stats, sound levels, network probe results and audio mixing progress.
 * Login, playback and CDN outcomes are emitted on shared flows from coroutines launched in
 * roomScope, while RTC publish outcomes go to PublishStreamEventHelper. Sound levels, probe
 * results and mixing progress go straight to optional lambda listeners on the callback thread.
 * loginUid and hasPublish are shared state: the owner sets loginUid before joining, and
 * hasPublish, set by the publish-state callbacks, decides whether connection changes count as
 * publish outcomes.
 */
package com.dorbetia.rtc.impl.agora

import android.util.SparseIntArray
import com.dorbetia.rtc.api.data.RtcMediaSideInfo
import com.dorbetia.rtc.api.data.RtcNetworkQualityLevel
import com.dorbetia.rtc.api.data.RtcPlayStreamEvent
import com.dorbetia.rtc.api.data.RtcPlayStreamQuality
import com.dorbetia.rtc.api.data.RtcPublishStreamEvent
import com.dorbetia.rtc.api.data.RtcPublishStreamQuality
import com.dorbetia.rtc.impl.helper.PublishStreamEventHelper
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * 声网Rtc引擎事件回调
 */
@Suppress("unused")
class AgoraEventHandler(
    private val roomScope: CoroutineScope,
    private val publishStreamEventHelper: PublishStreamEventHelper,
) : IRtcEngineEventHandler() {
    /**
     * Zero means no login uid has been set: the publish-state callbacks return early until it is
     * nonzero, and only a join whose uid equals it emits a login result.
     */
    internal var loginUid = 0
    /**
     * Connection-state changes are only reported as publish success or failure while this is true,
     * so a reconnect before anything was published sends no publish event.
     */
    internal var hasPublish = false

    /**
     * These flows use the default settings with no replay or buffer, so emit suspends until every
     * subscriber has received the value and is dropped when none is collecting. That is why each
     * emit runs in a coroutine launched in roomScope rather than in the callback itself.
     */
    val loginResultEvent = MutableSharedFlow<Boolean>()
    val playStreamEvent = MutableSharedFlow<RtcPlayStreamEvent>()
    val publishStreamQualityEvent = MutableSharedFlow<RtcPublishStreamQuality>()
    val playStreamQualityEvent = MutableSharedFlow<RtcPlayStreamQuality>()
    val mediaSideInfoEvent = MutableSharedFlow<RtcMediaSideInfo>()

    /**
     * Each listener is invoked synchronously on the engine's callback thread, and a null listener
     * silently drops the update.
     */
    var speedTestResultCallback: ((RtcNetworkQualityLevel) -> Unit)? = null
    var onCapturedSoundLevelUpdate: ((Int) -> Unit)? = null
    var onRemoteSoundLevelUpdate: ((SparseIntArray) -> Unit)? = null
    var onPlayStateListener: ((Int?, Int?) -> Unit)? = null
    var onProgressListener: ((Long?) -> Unit)? = null

    override fun onError(err: Int) {
        AgoraRtcImpl.logE { "onError, err=$err" }
    }

    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        AgoraRtcImpl.log { "onJoinChannelSuccess, channel=$channel, uid=$uid" }
        // A join reported for any other uid emits nothing.
        if (uid != loginUid) return
        roomScope.launch { loginResultEvent.emit(true) }
    }

    /**
     * 链接状态回调
     */
    override fun onConnectionStateChanged(state: Int, reason: Int) {
        AgoraRtcImpl.log { "onConnectionStateChanged, state=$state, reason=$reason" }
        when (state) {
            // 连接成功，发流成功
            3 -> {
                if (hasPublish) {
                    publishStreamEventHelper.onSuccess()
                }
            }
            // 重连中且原因码为16时，发流失败
            4 -> {
                if (reason == 16) {
                    if (hasPublish) {
                        publishStreamEventHelper.onFailure(null)
                    }
                }
            }
            // 连接失败，发流失败
            5 -> {
                if (hasPublish) {
                    publishStreamEventHelper.onFailure(null)
                }
            }
        }
    }

    override fun onVideoPublishStateChanged(
        source: Constants.VideoSourceType?,
        channel: String?,
        oldState: Int,
        newState: Int,
        elapseSinceLastState: Int
    ) {
        // A nonzero loginUid is required, so publish state is ignored before a login uid is set.
        if (source == null || channel == null || loginUid == 0) return

        // New states 0 and 1 clear the flag and 3 sets it. Any other new state, such as 2, leaves
        // the flag unchanged.
        when (newState) {
            0, 1 -> hasPublish = false
            3 -> hasPublish = true
        }

        // Success and failure are reported only for transitions out of state 2. A move from 3 to
        // 1, for example, clears hasPublish but sends no event.
        if (oldState == 2 && newState == 3) {
            AgoraRtcImpl.log { "onVideoPublishStateChanged, loginUid=$loginUid, state=Success" }
            publishStreamEventHelper.onSuccess()
        } else if (oldState == 2 && newState == 1) {
            AgoraRtcImpl.logE { "onVideoPublishStateChanged, loginUid=$loginUid, state=Failure" }
            publishStreamEventHelper.onFailure(null)
        }
    }

    override fun onAudioPublishStateChanged(channel: String?, oldState: Int, newState: Int, elapseSinceLastState: Int) {
        if (channel == null || loginUid == 0) return

        // Audio can set hasPublish but never clears it, so only the video callback resets the
        // flag.
        when (newState) {
            3 -> hasPublish = true
        }
    }

    /**
     * 旁路推流状态变化
     */
    override fun onRtmpStreamingStateChanged(url: String?, state: Int, reason: Int) {
        // All other streaming states are ignored. The failure event carries the engine's reason
        // code unchanged.
        when (state) {
            // CDN旁路推流成功
            2 -> {
                AgoraRtcImpl.log { "onRtmpStreamingStateChanged, state success" }
                roomScope.launch { publishStreamEventHelper.publishStreamEvent.emit(RtcPublishStreamEvent.PublishCdnSuccess()) }
            }
            // CDN旁路推流失败
            4 -> {
                AgoraRtcImpl.logE { "onRtmpStreamingStateChanged, state failure, reason=$reason" }
                roomScope.launch { publishStreamEventHelper.publishStreamEvent.emit(RtcPublishStreamEvent.PublishCdnFailure(reason)) }
            }
        }
    }

    /**
     * 本地视频统计回调，在后台线程中处理
     */
    override fun onLocalVideoStats(source: Constants.VideoSourceType?, stats: LocalVideoStats?) {
        if (source == null || stats == null) return

        // Stats processing runs on Dispatchers.Default so it does not occupy the engine's callback
        // thread.
        roomScope.launch(Dispatchers.Default) {
            emitLocalVideoStats(stats)
        }
    }

    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        // Only states 0, 1, 2 and 4 produce events. Any other state emits nothing.
        when (state) {
            0 -> {
                AgoraRtcImpl.log { "onRemoteVideoStateChanged: stopped, uid=$uid" }
                roomScope.launch { playStreamEvent.emit(RtcPlayStreamEvent.End(uid)) }
            }
            1 -> {
                AgoraRtcImpl.log { "onRemoteVideoStateChanged: starting, uid=$uid" }
                roomScope.launch { playStreamEvent.emit(RtcPlayStreamEvent.Start(uid)) }
            }
            2 -> {
                AgoraRtcImpl.log { "onRemoteVideoStateChanged: decoding, uid=$uid" }
                roomScope.launch { playStreamEvent.emit(RtcPlayStreamEvent.Success(uid)) }
            }
            4 -> {
                AgoraRtcImpl.logE { "onRemoteVideoStateChanged fail, uid=$uid, reason=$reason" }
                roomScope.launch { playStreamEvent.emit(RtcPlayStreamEvent.Failure(uid, "$reason")) }
            }
        }
    }

    override fun onRemoteVideoStats(stats: RemoteVideoStats?) {
        stats ?: return
        roomScope.launch(Dispatchers.Default) {
            emitRemoteVideoStats(stats)
        }
    }

    /**
     * 网络上下行质量回调
     */
    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
    }

    /**
     * 音量回调，uid为0时为本地采集音量，其余为远端音量
     */
    override fun onAudioVolumeIndication(
        speakers: Array<out AudioVolumeInfo?>?, totalVolume: Int
    ) {
        // A new array is built for each callback, so listeners can keep the one they receive. For
        // example, speakers (uid 0, volume 50) and (uid 1001, volume 80) produce a captured level
        // of 50 and a remote array of {1001: 80}.
        val remoteSoundLevelArray = SparseIntArray()
        speakers?.filterNotNull()?.forEach {
            if (it.uid == 0) {
                onCapturedSoundLevelUpdate?.invoke(it.volume)
            } else {
                remoteSoundLevelArray.put(it.uid, it.volume)
            }
        }

        // A callback that reports only the local level, or no speakers at all, does not invoke the
        // remote listener.
        if (remoteSoundLevelArray.size() > 0) {
            onRemoteSoundLevelUpdate?.invoke(remoteSoundLevelArray)
        }
    }

    /**
     * 本地到Rtc接入点的网络质量探测结果回调
     */
    override fun onLastmileQuality(quality: Int) {
        // Engine quality values map onto levels here, with 4 and 5 both counted as Bad. For
        // example, 5 gives Bad, while 0 or any value above 6 gives Unknown.
        speedTestResultCallback?.invoke(
            when (quality) {
                1 -> RtcNetworkQualityLevel.Excellent
                2 -> RtcNetworkQualityLevel.Good
                3 -> RtcNetworkQualityLevel.Medium
                4, 5 -> RtcNetworkQualityLevel.Bad
                6 -> RtcNetworkQualityLevel.Die
                else -> RtcNetworkQualityLevel.Unknown
            }
        )
    }

    override fun onAudioMixingStateChanged(state: Int, reason: Int) {
        // The raw state and reason codes are passed through without conversion.
        onPlayStateListener?.invoke(state, reason)
    }

    override fun onAudioMixingPositionChanged(position: Long) {
        onProgressListener?.invoke(position)
    }
}
