/*
 * Plays CDN streams on the shared ZegoLiveRoom and republishes selected SDK room and live
 * callbacks as shared flows. When the object is first used, the init block registers both callback
 * objects from inside observeOnce on the SDK's init live data, and the flows receive nothing
 * before that. Starting and stopping go through ZegoLiveRoomManager, and a per-stream counter
 * records how many starts happened since the last stop. Each forwarded callback launches its own
 * coroutine to emit, so collectors receive events asynchronously.
 */
package com.dorbetia.zego

import android.view.TextureView

import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.zego.bean.LiveEvent
import com.dorbetia.zego.bean.StreamEvent
import com.dorbetia.zego.bean.StreamUpdatedEvent
import com.dorbetia.zego.ext.observeOnce
import com.zego.zegoliveroom.ZegoLiveRoom
import com.zego.zegoliveroom.callback.IZegoLiveEventCallback
import com.zego.zegoliveroom.callback.IZegoRoomCallback
import com.zego.zegoliveroom.entity.ZegoRoomInfo
import com.zego.zegoliveroom.entity.ZegoStreamInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object ZegoPlayStreamHelper {
    private const val TAG = "ZegoPlayStreamHelper"
    /**
     * Re-read from ZegoIniter on every access instead of being cached.
     */
    private val zegoLiveRoom: ZegoLiveRoom get() = ZegoIniter.zegoLiveRoom
    /**
     * Counts starts per stream ID. It is only logged, and stopPlaying removes the entry instead of
     * decrementing it, so starting twice and stopping once leaves no entry.
     */
    private val streamIdCount = mutableMapOf<String, Int>()
    /**
     * Computed on each read, so it follows the manager's current login.
     */
    val roomID get() = ZegoLiveRoomManager.loginRoomID
    /**
     * None of the three flows has replay or buffer. An event emitted while no collector is active
     * is dropped, and emit suspends until every active collector takes it.
     */
    val liveEventChangedFlow = MutableSharedFlow<LiveEvent>()
    val streamEventChangeFlow = MutableSharedFlow<StreamEvent>()
    val streamUpdatedFlow = MutableSharedFlow<StreamUpdatedEvent>()

    init {
        // Dispatchers.Main posts the block instead of running it inline, so the callbacks declared
        // below are already initialized when the lambda reads them.
        AppScope.mainScope.launch(Dispatchers.Main) {
            ZegoIniter.initLiveData.observeOnce {
                ZegoIniter.addRoomCallback(zegoRoomCallback)
                ZegoIniter.addLiveEventCallback(liveEventCallback)
            }
        }
    }

    // 开始拉流前的初始化操作
    fun initBeforePlayStreamByCdn() {}

    /**
     * Returns the manager's result, or false if the SDK is not initialized. The view mode, counter
     * and receive buffer limit are applied even when the start call returns false.
     */
    fun startPlayingStreamByCdn(
        flvUrl: String,
        streamId: String,
        playView: TextureView,
        viewMode: Int = 1
    ): Boolean {
        if (!ZegoIniter.isInitSDKSuccess()) {
            LogManager.d(TAG) { "拉流失败! SDK未初始化, 请先初始化SDK" }
            return false
        }
        val result = ZegoLiveRoomManager.startPlayingStreamByCdn(streamId, playView, flvUrl)
        // Keyed by stream ID, so it is applied after the start call for that ID.
        zegoLiveRoom.setViewMode(viewMode, streamId)
        LogManager.d(TAG) { "startPlayingByUrl: streamId=$streamId, 原count=${streamIdCount[streamId] ?: 0}" }
        streamIdCount[streamId] = (streamIdCount[streamId] ?: 0) + 1
        /**
         *  配置拉流缓存时长
         * */
        zegoLiveRoom.setRecvBufferLevelLimit(500, 5000, streamId)
        return result
    }


    /**
     * An empty ID does nothing. Unlike the start method, this does not check that the SDK is
     * initialized.
     */
    fun stopPlaying(streamID: String) {
        if (streamID.isNotEmpty()) {
            LogManager.d(TAG) { "停止拉流 stopPlayingStream: streamID=$streamID, count=${streamIdCount[streamID]}" }
            ZegoLiveRoomManager.stopPlayingStreamByCdn(streamID)
            streamIdCount.remove(streamID)
        }
    }

    /**
     * 设置播放音量
     */
    fun setPlayVolume(volume: Int, streamID: String): Boolean {
        // Passes the SDK's boolean result straight through.
        return zegoLiveRoom.setPlayVolume(volume, streamID)
    }

    private val liveEventCallback = object : IZegoLiveEventCallback {
        override fun onLiveEvent(event: Int, info: HashMap<String, String>?) {
            LogManager.d(TAG) { "onLiveEvent: event=${LiveEvent.getEventName(event)}, info=$info" }
            // A null info map or a missing key gives an empty stream ID.
            val streamID = info?.get("StreamID") ?: ""
            var liveEvent: LiveEvent?
            liveEvent = LiveEvent(streamID, event, extraInfo = info ?: emptyMap())
            // 只转发这几种事件
            when (event) {
                // Only codes 7, 8 and 13 keep the event. Every other code sets it to null, so
                // nothing is emitted for it.
                7, 8, 13 -> {
                }
                else -> {
                    liveEvent = null
                }
            }
            liveEvent?.let {
                AppScope.launch {
                    liveEventChangedFlow.emit(it)
                }
            }
        }

        // The range is inclusive: code 206 is forwarded and 207 is dropped.
        override fun onStreamEvent(event: Int, streamID: String, extraInfo: HashMap<String, String>?) {
            LogManager.d(TAG) { "onStreamEvent: event=${StreamEvent.getEventName(event)}, streamID=$streamID, extraInfo=$extraInfo" }
            var streamEvent: StreamEvent?
            streamEvent = StreamEvent(streamID, event, extraInfo = extraInfo ?: emptyMap())
            // 只转发 200..206 范围内的事件
            when (event) {
                in 200..206 -> {
                }
                else -> streamEvent = null
            }
            streamEvent?.let {
                AppScope.launch {
                    streamEventChangeFlow.emit(it)
                }
            }
        }
    }

    /**
     * Only onStreamUpdated forwards to a flow. The other handlers just log, and the
     * network-quality and custom-command handlers do nothing.
     */
    private val zegoRoomCallback: IZegoRoomCallback = object : IZegoRoomCallback {
        // Shadows the outer TAG with a suffix, giving "ZegoPlayStreamHelper_zegoRoomCallback".
        private val TAG = "${ZegoPlayStreamHelper.TAG}_zegoRoomCallback"
        override fun onKickOut(reason: Int, roomID: String?, customReason: String?) {
            SaLog.info(TAG) { "onKickOut: roomID=$roomID, reason=$reason, customReason=$customReason" }
        }

        override fun onDisconnect(errorCode: Int, roomID: String) {
            SaLog.info(TAG) { "onDisconnect: roomID=$roomID, errorCode:$errorCode" }
        }

        override fun onReconnect(errorCode: Int, roomID: String) {
            SaLog.info(TAG) { "onReconnect: roomID=$roomID, errorCode:$errorCode" }
        }

        override fun onTempBroken(errorCode: Int, roomID: String) {
            SaLog.info(TAG) { "onTempBroken: roomID=$roomID, errorCode:$errorCode" }
        }

        override fun onStreamUpdated(type: Int, streamInfos: Array<ZegoStreamInfo>?, roomID: String) {
            // A null array becomes an empty one, so collectors never see null stream infos.
            val event = StreamUpdatedEvent(type, streamInfos = streamInfos ?: emptyArray(), roomID = roomID)
            SaLog.info(TAG) { "onStreamUpdated: event=$event, streamInfos=${streamInfos?.contentToString()}" }
            AppScope.launch {
                streamUpdatedFlow.emit(event)
            }
        }

        override fun onStreamExtraInfoUpdated(streamInfos: Array<ZegoStreamInfo>?, roomID: String) {
            SaLog.info(TAG) { "onStreamExtraInfoUpdated: roomID=$roomID, streamInfos=${streamInfos?.contentToString()}" }
        }

        override fun onRoomInfoUpdated(info: ZegoRoomInfo?, roomID: String) {
            SaLog.info(TAG) { "onRoomInfoUpdated: info=$info, roomID=$roomID" }
        }

        override fun onTokenWillExpired(roomID: String, remainTimeInSecond: Int) {
            SaLog.info(TAG) { "onTokenWillExpired: roomID=$roomID, remainTimeInSecond=$remainTimeInSecond" }
        }

        override fun onNetworkQuality(userID: String, txQuality: Int, rxQuality: Int) {
        }

        override fun onRecvCustomCommand(userID: String, userName: String, content: String?, roomID: String) {
        }

        override fun onFatalError(errorCode: Int) {
            SaLog.info(TAG) { "onFatalError: errorCode=$errorCode" }
        }
    }
}
