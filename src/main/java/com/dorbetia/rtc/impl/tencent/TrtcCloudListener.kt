/*
 * Turns TRTC SDK callbacks into this module's events: login results, remote play state, sound
 * levels, SEI side data and publish quality go out on shared flows, and speed-test results go to a
 * callback. Each emit runs in a coroutine launched in roomScope, so the SDK callback returns
 * without suspending. The flows are created with no replay or buffer, so a value emitted while
 * nobody collects is dropped. Remote user ids arrive as strings and are kept only when they parse
 * as Int. Connection loss and recovery reach publishStreamEventHelper only after hasPublish has
 * been set by a sent local frame.
 */
package com.dorbetia.rtc.impl.tencent

import android.os.Bundle
import com.dorbetia.rtc.api.data.RtcMediaSideInfo
import com.dorbetia.rtc.api.data.RtcNetworkQualityLevel
import com.dorbetia.rtc.api.data.RtcPlayStreamEvent
import com.dorbetia.rtc.api.data.RtcPlayStreamQuality
import com.dorbetia.rtc.api.data.RtcPublishStreamQuality
import com.dorbetia.rtc.api.data.RtcSoundLevelEvent
import com.dorbetia.rtc.impl.helper.PublishStreamEventHelper
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import com.tencent.trtc.TRTCStatistics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class TrtcCloudListener(
    private val roomScope: CoroutineScope,
    private val publishStreamEventHelper: PublishStreamEventHelper,
): TRTCCloudListener() {

    companion object {
        private const val TAG = "TrtcCloudListener"
    }

    /**
     * Used by onUserVoiceVolume to recognise the local user; while it is null, volume entries for
     * the local user are skipped.
     */
    var loginUid: Int? = null

    private val _loginResultEvent = MutableSharedFlow<Boolean>()
    val loginResultEvent: SharedFlow<Boolean>
        get() = _loginResultEvent

    val playStreamEvent = MutableSharedFlow<RtcPlayStreamEvent>()

    private val _publishStreamQualityEvent = MutableSharedFlow<RtcPublishStreamQuality>()
    val publishStreamQualityEvent: SharedFlow<RtcPublishStreamQuality>
        get() = _publishStreamQualityEvent

    val playStreamQualityEvent = MutableSharedFlow<RtcPlayStreamQuality>()

    val mediaSideInfoEvent = MutableSharedFlow<RtcMediaSideInfo>()

    val soundLevelEvent = MutableSharedFlow<RtcSoundLevelEvent>()

    internal var hasPublish: Boolean = false

    var speedTestResultCallback: ((RtcNetworkQualityLevel) -> Unit)? = null

    /**
     * CDN 推流任务 ID
     */
    var publishCdnTaskId: String = ""

    /**
     * A positive result emits true; zero or a negative result emits false.
     */
    override fun onEnterRoom(result: Long) {
        TrtcRtcEngine.log { "onEnterRoom: result=$result" }
        roomScope.launch {
            _loginResultEvent.emit(result > 0)
        }
    }

    override fun onStartPublishing(err: Int, errMsg: String?) {
        // 使用 Rtc 推流成功回调
    }

    override fun onStopPublishing(err: Int, errMsg: String?) {
        // 使用 Rtc 停止推流成功回调
    }

    override fun onStartPublishCDNStream(err: Int, errMsg: String?) {
        // 使用 CDN 推流成功回调
    }

    override fun onStopPublishCDNStream(err: Int, errMsg: String?) {
        // 使用 CDN 停止推流成功回调
    }

    override fun onSendFirstLocalVideoFrame(streamType: Int) {
        // 使用 Rtc 推流成功回调
        TrtcRtcEngine.log { "onSendFirstLocalVideoFrame: streamType=$streamType"}
        // Set before calling the helper, so a later onConnectionLost or onConnectionRecovery is
        // reported for this publish.
        hasPublish = true
        publishStreamEventHelper.onSuccess()
    }

    override fun onSendFirstLocalAudioFrame() {
        // 音频成功推送回调
        hasPublish = true
    }

    /**
     * Only reports a failure once a local frame has been sent; before that, a lost connection is
     * not passed on.
     */
    override fun onConnectionLost() {
        //服务器断开
        if (hasPublish) {
            publishStreamEventHelper.onFailure(null)
        }
    }

    override fun onConnectionRecovery() {
        //恢复连接到服务器
        if (hasPublish) {
            publishStreamEventHelper.onSuccess()
        }
    }

    /**
     * For example, with loginUid 1001, the entries "", "2002" and "abc" give uid 1001 as capture,
     * 2002 as not capture, and no event for "abc".
     */
    override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>, totalVolume: Int) {
        userVolumes.forEach {
            // an empty user id or the login uid stands for the local user
            val isLocal = it.userId.isNullOrEmpty() || it.userId == loginUid?.toString()
            // A local entry takes its uid from loginUid rather than parsing userId, because an
            // empty userId would not parse.
            val uid = if (isLocal) {
                loginUid
            } else {
                it.userId.toIntOrNull()
            }
            // Entries whose uid can't be resolved are skipped without an event.
            if (uid !=null ) {
                roomScope.launch {
                    soundLevelEvent.emit(
                        RtcSoundLevelEvent(
                            uid = uid,
                            soundLevel = it.volume,
                            isCapture = isLocal
                        )
                    )
                }
            }
        }
    }

    override fun onStartPublishMediaStream(taskId: String?, code: Int, message: String?, extraInfo: Bundle?) {
        // 使用 CDN 推流成功回调
        TrtcRtcEngine.log { "onStartPublishMediaStream: taskId=$taskId, code=$code, message=$message, extraInfo=$extraInfo" }
        // A null taskId is stored as an empty string, and a later task replaces the stored id.
        publishCdnTaskId = taskId.orEmpty()
    }

    override fun onUpdatePublishMediaStream(taskId: String?, code: Int, message: String?, extraInfo: Bundle?) {
        // 更新 CDN 推流任务成功回调
        TrtcRtcEngine.log { "onUpdatePublishMediaStream: taskId=$taskId, code=$code, message=$message, extraInfo=$extraInfo" }
    }

    override fun onStopPublishMediaStream(taskId: String?, code: Int, message: String?, extraInfo: Bundle?) {
        // 停止 CDN 推流回调
        TrtcRtcEngine.log { "onStopPublishMediaStream: taskId=$taskId, code=$code, message=$message, extraInfo=$extraInfo"}
        // Clears the id only when the stopped task is the one stored, so stopping an older task
        // leaves a newer id in place.
        if (publishCdnTaskId == taskId) {
            publishCdnTaskId = ""
        }
    }

    override fun onStatistics(statistics: TRTCStatistics) {
        onPublishQualityUpdate(statistics.localArray, statistics.rtt)
        onPlayQualityUpdate(statistics.remoteArray)
    }

    /**
     * A null list emits nothing.
     */
    private fun onPublishQualityUpdate(array: List<TRTCStatistics.TRTCLocalStatistics>?, rtt: Int) {
        if (array == null) return
        for (statistics in array) {
            // Only entries with the big video stream type are used; entries of any other stream
            // type are skipped.
            if (statistics.streamType != TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {
                continue
            }
            roomScope.launch {
                _publishStreamQualityEvent.emit(
                    RtcPublishStreamQuality(
                        statistics.frameRate,
                        statistics.frameRate,
                        statistics.frameRate,
                        rtt
                    )
                )
            }
            // Stops after the first big-stream entry, so each statistics callback emits at most
            // one publish-quality event.
            return
        }
    }

    private fun onPlayQualityUpdate(array: List<TRTCStatistics.TRTCRemoteStatistics>) {}

    override fun onSpeedTestResult(result: TRTCCloudDef.TRTCSpeedTestResult) {
        // Poor maps to Medium, Bad and Vbad both map to Bad, and Down maps to Die. Any other
        // quality value, or a null callback, produces no call.
        when (result.quality) {
            TRTCCloudDef.TRTC_QUALITY_Unknown -> {
                speedTestResultCallback?.invoke(RtcNetworkQualityLevel.Unknown)
            }
            TRTCCloudDef.TRTC_QUALITY_Excellent -> {
                speedTestResultCallback?.invoke(RtcNetworkQualityLevel.Excellent)
            }
            TRTCCloudDef.TRTC_QUALITY_Good -> {
                speedTestResultCallback?.invoke(RtcNetworkQualityLevel.Good)
            }
            TRTCCloudDef.TRTC_QUALITY_Poor -> {
                speedTestResultCallback?.invoke(RtcNetworkQualityLevel.Medium)
            }
            TRTCCloudDef.TRTC_QUALITY_Bad, TRTCCloudDef.TRTC_QUALITY_Vbad -> {
                speedTestResultCallback?.invoke(RtcNetworkQualityLevel.Bad)
            }
            TRTCCloudDef.TRTC_QUALITY_Down -> {
                speedTestResultCallback?.invoke(RtcNetworkQualityLevel.Die)
            }
        }
    }

    override fun onRecvSEIMsg(userId: String, data: ByteArray) {
        // SEI data from a user id that isn't numeric is ignored.
        userId.toIntOrNull()?.let { intUid ->
            roomScope.launch {
                mediaSideInfoEvent.emit(RtcMediaSideInfo(intUid, data))
            }
        }
    }

    override fun onUserVideoAvailable(userId: String?, available: Boolean) {
    }

    override fun onFirstVideoFrame(userId: String?, streamType: Int, width: Int, height: Int) {
    }

    /**
     * Emits Start for each numeric user id once its first audio frame arrives; video-driven play
     * states come from onRemoteVideoStatusUpdated.
     */
    override fun onFirstAudioFrame(userId: String) {
        userId.toIntOrNull()?.let { intUid ->
            roomScope.launch {
                playStreamEvent.emit(RtcPlayStreamEvent.Start(intUid))
            }
        }
    }

    override fun onRemoteVideoStatusUpdated(userId: String, streamType: Int, status: Int, reason: Int, extraInfo: Bundle?) {
        TrtcRtcEngine.log { "onRemoteVideoStatusUpdated, userId=$userId, status=$status, reason=$reason" }
        // For example, userId "2002" with status 2 emits Loading(2002). Status values other than
        // 0, 1 and 2, and user ids that aren't numeric, emit nothing.
        userId.toIntOrNull()?.let { intUid ->
                when(status) {
                    // stopped
                    0 -> {
                        roomScope.launch {
                            playStreamEvent.emit(RtcPlayStreamEvent.End(intUid))
                        }
                    }
                    // playing
                    1 -> {
                        roomScope.launch {
                            playStreamEvent.emit(RtcPlayStreamEvent.Success(intUid))
                        }
                    }
                    // loading
                    2 -> {
                        roomScope.launch {
                            playStreamEvent.emit(RtcPlayStreamEvent.Loading(intUid))
                        }
                    }
                }
        }
    }

    override fun onNetworkQuality(localQuality: TRTCCloudDef.TRTCQuality, remoteQuality: ArrayList<TRTCCloudDef.TRTCQuality>) {
    }
}
