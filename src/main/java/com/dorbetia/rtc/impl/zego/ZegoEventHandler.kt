/*
 * Receives callbacks from the Zego Express engine and turns them into this library's RTC events.
 * Stream IDs are resolved to user IDs through streamRtcIDMap, which this class only reads, and any
 * per-stream callback whose ID has no entry there is dropped. Play lifecycle, play and publish
 * quality, and side-info events go to shared flows, each emitted from a coroutine launched in
 * roomScope. Sound levels, stream additions and speed-test results go instead to nullable lambda
 * properties, called synchronously inside the callback. Publish success and failure are passed to
 * PublishStreamEventHelper.
 */
package com.dorbetia.rtc.impl.zego

import androidx.collection.ArrayMap

import com.dorbetia.rtc.api.data.RtcID
import com.dorbetia.rtc.api.data.RtcMediaSideInfo
import com.dorbetia.rtc.api.data.RtcNetworkQualityLevel
import com.dorbetia.rtc.api.data.RtcPlayStreamEvent
import com.dorbetia.rtc.api.data.RtcPlayStreamQuality
import com.dorbetia.rtc.api.data.RtcPublishStreamQuality
import com.dorbetia.rtc.api.data.RtcSpeedTestResult
import com.dorbetia.rtc.impl.helper.PublishStreamEventHelper

import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoDeviceExceptionType
import im.zego.zegoexpress.constants.ZegoDeviceType
import im.zego.zegoexpress.constants.ZegoNetworkSpeedTestType
import im.zego.zegoexpress.constants.ZegoPlayerMediaEvent
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason
import im.zego.zegoexpress.constants.ZegoStreamEvent
import im.zego.zegoexpress.constants.ZegoStreamQualityLevel
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestQuality
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

import org.json.JSONObject

class ZegoEventHandler(
    private val roomScope: CoroutineScope,
    private val publishStreamEventHelper: PublishStreamEventHelper,
) : IZegoEventHandler() {
    /**
     * These flows are created with no replay and no buffer. An event emitted while nothing
     * collects is lost, and late collectors never see past events.
     */
    val playStreamEvent = MutableSharedFlow<RtcPlayStreamEvent>()
    val publishStreamQualityEvent = MutableSharedFlow<RtcPublishStreamQuality>()
    val playStreamQualityEvent = MutableSharedFlow<RtcPlayStreamQuality>()
    val mediaSideInfoEvent = MutableSharedFlow<RtcMediaSideInfo>()

    /**
     * Filters room stream updates: only IDs in this set produce Start or End events. While it is
     * null, no stream passes.
     */
    internal var remoteStreamSet: Set<String>? = null
    /**
     * Maps a stream ID to the RtcID whose uid every emitted event carries. It is only read here,
     * so a missing entry silently drops that stream's events.
     */
    internal val streamRtcIDMap = ArrayMap<String, RtcID>()

    /**
     * Receives every added stream ID, not filtered by remoteStreamSet. It receives null when the
     * SDK passes a null list.
     */
    var onStreamAddCallback: ((streamIdList: List<String>?) -> Unit)? = null
    override fun onRoomStreamUpdate(
        roomID: String?,
        updateType: ZegoUpdateType?,
        streamList: ArrayList<ZegoStream>?,
        extendedData: JSONObject?
    ) {
        // If streamList is null, this is null too, so the callback below still fires on ADD, but
        // with null.
        val streamIDList = streamList?.map { it.streamID }
        if (updateType == ZegoUpdateType.ADD) {
            onStreamAddCallback?.invoke(streamIDList)
        }

        // Example: remoteStreamSet is {"s1"}, s1 maps to uid 7, and an ADD carries [s1, s2]. The
        // callback gets [s1, s2], but Start(7) is emitted only for s1.
        streamIDList
            ?.takeIf { it.isNotEmpty() }
            ?.forEach { streamID ->
                if (remoteStreamSet?.contains(streamID) == true) {
                    if (updateType == ZegoUpdateType.ADD) {
                        streamRtcIDMap[streamID]?.uid?.also { uid ->
                            roomScope.launch {
                                // A stream in remoteStreamSet can also get Start from PLAY_START
                                // in onPlayerStreamEvent, so collectors may see Start twice for
                                // one uid.
                                playStreamEvent.emit(RtcPlayStreamEvent.Start(uid))
                            }
                        }
                    } else if (updateType == ZegoUpdateType.DELETE) {
                        streamRtcIDMap[streamID]?.uid?.also { uid ->
                            roomScope.launch {
                                playStreamEvent.emit(RtcPlayStreamEvent.End(uid))
                            }
                        }
                    }
                }
            }
    }

    override fun onPublisherStreamEvent(eventID: ZegoStreamEvent?, streamID: String?, extraInfo: String?) {
        ZegoRtcImpl.log {
            "onPublisherStreamEvent, eventID=${eventID}, streamID=${streamID}, extraInfo=${extraInfo}"
        }
        // Events with a null streamID are logged but never reach the helper.
        streamID?.also {
            when (eventID) {
                ZegoStreamEvent.PUBLISH_SUCCESS, ZegoStreamEvent.RETRY_PUBLISH_SUCCESS -> {
                    publishStreamEventHelper.onSuccess()
                }
                ZegoStreamEvent.PUBLISH_FAIL, ZegoStreamEvent.RETRY_PUBLISH_FAIL -> {
                    ZegoRtcImpl.logE {
                        "onPublisherStreamEvent fail, streamID=${streamID}, extraInfo=${extraInfo}"
                    }
                    publishStreamEventHelper.onFailure(extraInfo)
                }
                else -> {}
            }
        }

    }

    override fun onPlayerStreamEvent(eventID: ZegoStreamEvent?, streamID: String?, extraInfo: String?) {
        streamID?.also {
            // Unlike onRoomStreamUpdate, this path does not check remoteStreamSet; a map entry is
            // enough.
            streamRtcIDMap[it]?.uid?.also { uid ->
                when (eventID) {
                    ZegoStreamEvent.PLAY_START, ZegoStreamEvent.RETRY_PLAY_START -> {
                        roomScope.launch {
                            playStreamEvent.emit(RtcPlayStreamEvent.Start(uid))
                        }
                    }
                    ZegoStreamEvent.PLAY_SUCCESS, ZegoStreamEvent.RETRY_PLAY_SUCCESS -> {
                        roomScope.launch {
                            playStreamEvent.emit(RtcPlayStreamEvent.Success(uid))
                        }
                    }
                    // The SDK's extraInfo string is passed unchanged as the failure detail.
                    ZegoStreamEvent.PLAY_FAIL, ZegoStreamEvent.RETRY_PLAY_FAIL -> {
                        ZegoRtcImpl.logE {
                            "onPlayerStreamEvent fail, streamID=${streamID}, extraInfo=${extraInfo}"
                        }
                        roomScope.launch {
                            playStreamEvent.emit(RtcPlayStreamEvent.Failure(uid, extraInfo))
                        }
                    }
                    ZegoStreamEvent.PLAY_END -> {
                        roomScope.launch {
                            playStreamEvent.emit(RtcPlayStreamEvent.End(uid))
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onPlayerMediaEvent(streamID: String?, event: ZegoPlayerMediaEvent?) {
        streamID?.also {
            streamRtcIDMap[it]?.uid?.also { uid ->
                when (event) {
                    // A video break is reported as a Failure with a fixed message, and its resume
                    // as a Success. Collectors therefore see the same event types as for real play
                    // failures.
                    ZegoPlayerMediaEvent.VIDEO_BREAK_OCCUR -> {
                        roomScope.launch {
                            playStreamEvent.emit(RtcPlayStreamEvent.Failure(uid, "视频中断"))
                        }
                    }
                    ZegoPlayerMediaEvent.VIDEO_BREAK_RESUME -> {
                        roomScope.launch {
                            playStreamEvent.emit(RtcPlayStreamEvent.Success(uid))
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onRoomStateUpdate(roomID: String?, state: ZegoRoomState?, errorCode: Int, extendedData: JSONObject?) {
    }

    override fun onRoomStateChanged(
        roomID: String?,
        reason: ZegoRoomStateChangedReason?,
        errorCode: Int,
        extendedData: JSONObject?
    ) {
    }

    override fun onRoomUserUpdate(roomID: String?, updateType: ZegoUpdateType?, userList: ArrayList<ZegoUser>?) {
    }

    var onCapturedSoundLevelUpdate: ((Float) -> Unit)? = null
    override fun onCapturedSoundLevelUpdate(soundLevel: Float) {
        onCapturedSoundLevelUpdate?.invoke(soundLevel)
    }

    var onRemoteSoundLevelUpdate: ((HashMap<String, Float>?) -> Unit)? = null
    override fun onRemoteSoundLevelUpdate(soundLevels: HashMap<String, Float>?) {
        onRemoteSoundLevelUpdate?.invoke(soundLevels)
    }

    /**
     * Auto-mixer levels go to the same lambda as remote levels, so a listener cannot tell which
     * source produced a map.
     */
    override fun onAutoMixerSoundLevelUpdate(soundLevels: HashMap<String, Float>?) {
        onRemoteSoundLevelUpdate?.invoke(soundLevels)
    }

    override fun onNetworkQuality(
        userID: String?,
        upstreamQuality: ZegoStreamQualityLevel?,
        downstreamQuality: ZegoStreamQualityLevel?
    ) {
    }

    override fun onPlayerSyncRecvSEI(streamID: String?, data: ByteArray?) {
        streamID?.also { id ->
            data?.also { bytes ->
                streamRtcIDMap[id]?.uid?.also { uid ->
                    roomScope.launch {
                        mediaSideInfoEvent.emit(RtcMediaSideInfo(uid, bytes))
                    }
                }
            }
        }
    }

    /**
     * Shared by the error and quality callbacks below. A non-zero code marks an error, and 0 marks
     * a measured result.
     */
    var speedTestResultCallback: ((RtcSpeedTestResult) -> Unit)? = null

    override fun onNetworkSpeedTestError(errorCode: Int, type: ZegoNetworkSpeedTestType?) {
        // Errors with no test type are dropped, because the result must say whether it was uplink.
        if (type == null) return
        speedTestResultCallback?.invoke(
            RtcSpeedTestResult(
                code = errorCode,
                isUplink = type == ZegoNetworkSpeedTestType.UPLINK,
                qualityLevel = RtcNetworkQualityLevel.Unknown
            )
        )
    }

    override fun onNetworkSpeedTestQualityUpdate(quality: ZegoNetworkSpeedTestQuality?, type: ZegoNetworkSpeedTestType?) {
        if (quality == null || type == null) return
        speedTestResultCallback?.invoke(
            RtcSpeedTestResult(
                code = 0,
                isUplink = type == ZegoNetworkSpeedTestType.UPLINK,
                qualityLevel = convertQualityLevel(quality.quality)
            )
        )
    }

    override fun onLocalDeviceExceptionOccurred(
        exceptionType: ZegoDeviceExceptionType?,
        deviceType: ZegoDeviceType?,
        deviceID: String?
    ) {

    }

    /**
     * This when is an expression over the SDK enum, so a new SDK constant makes it fail to compile
     * instead of falling through.
     */
    private fun convertQualityLevel(quality: ZegoStreamQualityLevel) = when (quality) {
        ZegoStreamQualityLevel.EXCELLENT ->  RtcNetworkQualityLevel.Excellent
        ZegoStreamQualityLevel.GOOD -> RtcNetworkQualityLevel.Good
        ZegoStreamQualityLevel.MEDIUM -> RtcNetworkQualityLevel.Medium
        ZegoStreamQualityLevel.BAD -> RtcNetworkQualityLevel.Bad
        ZegoStreamQualityLevel.DIE -> RtcNetworkQualityLevel.Die
        ZegoStreamQualityLevel.UNKNOWN -> RtcNetworkQualityLevel.Unknown
    }

    override fun onPublisherQualityUpdate(streamID: String?, quality: ZegoPublishStreamQuality?) {
        if (streamID == null || quality == null) return
        // Runs on Dispatchers.Default rather than on roomScope's own dispatcher. Publish quality
        // is not filtered by streamRtcIDMap, so every non-null update is forwarded.
        roomScope.launch(Dispatchers.Default) {
            emitPublishStreamQuality(quality)
        }
    }

    override fun onPlayerQualityUpdate(streamID: String?, quality: ZegoPlayStreamQuality?) {
        if (streamID == null || quality == null) return
        // Player quality for a stream without a map entry is dropped before any coroutine is
        // launched.
        streamRtcIDMap[streamID]?.uid?.let { uid ->
            roomScope.launch(Dispatchers.Default) {
                emitPlayStreamQuality(uid, quality)
            }
        }
    }
}
