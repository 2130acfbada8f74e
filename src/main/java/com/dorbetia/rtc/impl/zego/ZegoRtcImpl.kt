/*
 * Wraps the Zego Express engine behind the app's RtcEngine interface: it turns the app's room,
 * publish, play, preview, CDN and speed-test calls into engine calls, and exposes engine callbacks
 * as shared flows. Almost every operation is handed to the companion's taskChannel through
 * runBlock, so engine access goes through that one channel and not through the caller's thread.
 * The engine, the task channel and the video pre-processing filter are companion singletons, so
 * every instance works on the same engine until destroyEngine clears it. Per-room state such as
 * the streamID to RtcID map, the stream-add callback and the sound-level handler's remote stream
 * set is set up on publish, play or onLoginRoomSuccess, and logoutRoom or destroyEngine clears it
 * again.
 */
package com.dorbetia.rtc.impl.zego

import android.view.TextureView

import com.dorbetia.library.log.L
import com.dorbetia.live.base.concurrent.ConcurrentChannel
import com.dorbetia.live.faceunity.FURenderer
import com.dorbetia.rtc.api.IRtcLivePlayer
import com.dorbetia.rtc.api.IRtcMediaPlayer
import com.dorbetia.rtc.api.IRtcMusicMixPlayer
import com.dorbetia.rtc.api.RtcEngine
import com.dorbetia.rtc.api.data.RtcConnection
import com.dorbetia.rtc.api.data.RtcID
import com.dorbetia.rtc.api.data.RtcMediaSideInfo
import com.dorbetia.rtc.api.data.RtcNetworkQualityLevel
import com.dorbetia.rtc.api.data.RtcPlayStreamEvent
import com.dorbetia.rtc.api.data.RtcPlayStreamQuality
import com.dorbetia.rtc.api.data.RtcPublishStreamEvent
import com.dorbetia.rtc.api.data.RtcPublishStreamQuality
import com.dorbetia.rtc.api.data.RtcSoundLevelEvent
import com.dorbetia.rtc.callback.IRtcCaptureVideoFrameCallback
import com.dorbetia.rtc.config.RtcInitConfig
import com.dorbetia.rtc.config.RtcLoginRoomConfig
import com.dorbetia.rtc.config.RtcPublishStreamConfig
import com.dorbetia.rtc.config.RtcScene
import com.dorbetia.rtc.config.RtcVideoConfig
import com.dorbetia.rtc.impl.helper.PublishStreamEventHelper

import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoApiCalledEventHandler
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoAudioDeviceMode
import im.zego.zegoexpress.constants.ZegoAudioSourceType
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.constants.ZegoScenario
import im.zego.zegoexpress.constants.ZegoStreamResourceMode
import im.zego.zegoexpress.constants.ZegoVideoBufferType
import im.zego.zegoexpress.constants.ZegoVideoFrameFormatSeries
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode
import im.zego.zegoexpress.constants.ZegoVideoSourceType
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig
import im.zego.zegoexpress.entity.ZegoCustomVideoRenderConfig
import im.zego.zegoexpress.entity.ZegoEngineConfig
import im.zego.zegoexpress.entity.ZegoEngineProfile
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestConfig
import im.zego.zegoexpress.entity.ZegoPlayerConfig
import im.zego.zegoexpress.entity.ZegoPublisherConfig
import im.zego.zegoexpress.entity.ZegoRoomConfig
import im.zego.zegoexpress.entity.ZegoUser
import im.zego.zegoexpress.entity.ZegoVideoConfig

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class ZegoRtcImpl(private val initConfig: RtcInitConfig) : RtcEngine {

    /**
     * Built from roomScope even though that property is declared below it, which works because
     * roomScope is a getter that reads initConfig each time and has no backing field to
     * initialise.
     */
    internal val publishStreamEventHelper = PublishStreamEventHelper(roomScope)
    /**
     * Must exist before engine, because createEngineIfNeed hands it to
     * ZegoExpressEngine.createEngine as the event handler; only the instance that actually creates
     * the engine gets its handler registered this way.
     */
    internal val eventHandler = ZegoEventHandler(roomScope, publishStreamEventHelper)

    /**
     * Shared with every other instance: once the companion holds an engine, this returns it
     * without building a new one.
     */
    internal val engine: ZegoExpressEngine =
        createEngineIfNeed(initConfig, eventHandler)

    internal val roomScope: CoroutineScope get() = initConfig.roomScope

    /**
     * Records whether the caller wants the aux-channel camera preview, even while the main camera
     * blocks it, so stopVideoPreview can restore it later.
     */
    private var isFaceUnityPreviewing = false
    /**
     * True between startVideoPreview and stopVideoPreview; while true, enableCameraForFaceUnity
     * only records its flag and leaves the aux channel alone.
     */
    private var isMainOpenCamera = false
    /**
     * Last main-channel mirror setting, copied to the aux channel when the aux camera is turned
     * on.
     */
    private var isMainMirror = false

    /**
     * Lazy, so it is created on first use (sound level flow, live player, login, publish or play)
     * and then shared, including its remoteStreamSet, which onLoginRoomSuccess hands to the event
     * handler.
     */
    private val soundLevelHandler: ZegoSoundLevelHandler by lazy {
        ZegoSoundLevelHandler(engine, eventHandler, roomScope)
    }
    override val publishStreamEvent: SharedFlow<RtcPublishStreamEvent>
        get() = publishStreamEventHelper.publishStreamEvent

    override val playStreamEvent: SharedFlow<RtcPlayStreamEvent>
        get() = eventHandler.playStreamEvent

    override val publishStreamQualityEvent: SharedFlow<RtcPublishStreamQuality>
        get() = eventHandler.publishStreamQualityEvent

    override val playStreamQualityEvent: SharedFlow<RtcPlayStreamQuality>
        get() = eventHandler.playStreamQualityEvent

    override val soundLevelEvent: SharedFlow<RtcSoundLevelEvent>
        get() = soundLevelHandler.soundLevelEvent

    /**
     * A MutableSharedFlow with default settings has no replay, so a login result emitted before a
     * collector subscribes is not delivered to it.
     */
    internal val _loginResultEvent = MutableSharedFlow<Boolean>()
    override val loginResultEvent: SharedFlow<Boolean>
        get() = _loginResultEvent

    override val mediaSideInfoEvent: SharedFlow<RtcMediaSideInfo>
        get() = eventHandler.mediaSideInfoEvent

    /**
     * Reads the engine's network time again on every access; nothing is cached here.
     */
    override val ntp: Long get() = engine.networkTimeInfo.timestamp

    /**
     * Each access builds a new ZegoMusicMixImpl over the shared engine, so callers that need one
     * object should hold the returned value.
     */
    override val rtcMusicMixPlayer: IRtcMusicMixPlayer get() = ZegoMusicMixImpl(engine)

    /**
     * Each call returns a new player that shares this engine, the lazy sound-level flow and the
     * event handler's play and side-info flows.
     */
    override fun createLivePlayer(): IRtcLivePlayer = ZegoLivePlayer(
        engine,
        roomScope,
        soundLevelHandler.soundLevelEvent,
        eventHandler.playStreamEvent,
        eventHandler.mediaSideInfoEvent
    )

    /**
     * Returns a new media player on the shared engine each time it is called.
     */
    override fun createMediaPlayer(publish: Boolean): IRtcMediaPlayer =
        ZegoMediaPlayerImpl(engine)

    override fun setCaptureVideoFrameCallback(callback: IRtcCaptureVideoFrameCallback?) {
        // The callback is stored on the companion's filter, so it affects every instance using the
        // shared engine.
        taskChannel.runBlock {
            videoFilterByProcess.callback = callback
        }
    }

    override suspend fun waitDestroyGLContext() {
        // Resumes at once if the filter has already stopped; otherwise the continuation is resumed
        // from the filter's onStopCallback when it stops.
        suspendCoroutine<Unit> { continuation ->
            if (!videoFilterByProcess.hasStop) {
                videoFilterByProcess.onStopCallback = Runnable { continuation.resume(Unit) }
            } else {
                continuation.resume(Unit)
            }
        }
    }

    override fun sendMediaSideInfo(data: ByteArray) {
        taskChannel.runBlock {
            // SEI data always goes on the main publish channel.
            engine.sendSEI(data, ZegoPublishChannel.MAIN)
        }
    }

    override fun startUplinkSpeedTest(bitrate: Int, callback: (level: RtcNetworkQualityLevel) -> Unit) {
        taskChannel.runBlock {
            // The callback ignores results where isUplink is false; on the first uplink result it
            // reports the quality level once, then clears itself and stops the test.
            eventHandler.speedTestResultCallback = { result ->
                if (result.isUplink) {
                    callback(result.qualityLevel)
                    eventHandler.speedTestResultCallback = null
                    stopUplinkSpeedTest()
                }
            }
            val config = ZegoNetworkSpeedTestConfig()
            config.testUplink = true
            config.expectedUplinkBitrate = bitrate
            // The expected bitrate is passed through unchanged; for example, bitrate 1500 sets
            // expectedUplinkBitrate to 1500 on an uplink-only test.
            engine.startNetworkSpeedTest(config, 500)
        }
    }

    /**
     * Also used from inside the result callback, so stopping goes back through the task channel
     * and does not call the engine from the callback directly.
     */
    private fun stopUplinkSpeedTest() {
        taskChannel.runBlock {
            engine.stopNetworkSpeedTest()
            eventHandler.speedTestResultCallback = null
        }
    }

    override fun enableLowLatency(enable: Boolean) {
        log { "enableLowLatency, enable=$enable" }
        taskChannel.runBlock {
            // A fresh ZegoEngineConfig carries only these two advanced keys; for enable = true
            // they are "true" and a JSON report whose latency_mode is "low", and for false "false"
            // and "normal".
            val config = ZegoEngineConfig()
            val advancedConfig = config.advancedConfig
            advancedConfig[ZegoConstant.KEY_ADVANCE_VIDEO_SPEED_UP] = enable.toString()
            advancedConfig[ZegoConstant.KEY_ADVANCE_DATA_RECORDS_REPORT] = "{\"latency_mode\": \"${if (enable) "low" else "normal"}\", \"rtc_type\": \"rtc\"}"
            ZegoExpressEngine.setEngineConfig(config)
        }
    }

    /**
     * FaceUnity 预览使用辅通道摄像头，主通道已开启摄像头时不做处理
     */
    override fun enableCameraForFaceUnity(enable: Boolean) {
        // Lambda logging, so the message string is built only if the logger asks for it.
        log { "enableCameraForFaceUnity, enable=$enable" }
        taskChannel.runBlock {
            // Stored before the early return so that a request made while the main camera is open
            // is kept for stopVideoPreview to replay.
            isFaceUnityPreviewing = enable
            // 主通道开了摄像头，不需要处理辅通道
            if (isMainOpenCamera) return@runBlock

            if (enable) {
                // 辅通道使用摄像头作为视频源
                engine.setVideoSource(ZegoVideoSourceType.CAMERA, ZegoPublishChannel.AUX)

                // The aux camera uses a small fixed 200 by 200 frame at 15 fps, separate from the
                // main channel's setVideoConfig.
                val videoConfig = ZegoVideoConfig()
                // 捕获分辨率为 200 * 200
                videoConfig.captureHeight = 200
                videoConfig.captureWidth = 200
                // 编码分辨率为 200 * 200
                videoConfig.encodeHeight = 200
                videoConfig.encodeWidth = 200
                videoConfig.fps = 15
                engine.setVideoConfig(videoConfig, ZegoPublishChannel.AUX)

                // 设置使用前置摄像头
                engine.useFrontCamera(true, ZegoPublishChannel.AUX)

                // Follows isMainMirror, so after setVideoMirrorMode(true) the aux preview is set
                // to BOTH_MIRROR as well.
                engine.setVideoMirrorMode(
                    if (isMainMirror) ZegoVideoMirrorMode.BOTH_MIRROR
                    else ZegoVideoMirrorMode.NO_MIRROR,
                    ZegoPublishChannel.AUX
                )

                // 启用辅通道摄像头
                engine.enableCamera(true, ZegoPublishChannel.AUX)
                // 辅通道视频预览
                engine.startPreview(ZegoCanvas(null), ZegoPublishChannel.AUX)

            } else {
                // 回到主通道的摄像头
                engine.setVideoSource(ZegoVideoSourceType.CAMERA, ZegoPublishChannel.MAIN)
                // 关闭辅通道摄像头
                engine.enableCamera(false, ZegoPublishChannel.AUX)
                // 关闭辅通道视频预览
                engine.stopPreview(ZegoPublishChannel.AUX)
            }
        }
    }

    /**
     * Suspends the caller while the task channel runs LoginRoomTask with this instance, giving
     * that task access to internal members such as _loginResultEvent and onLoginRoomSuccess.
     */
    override suspend fun loginRoom(config: RtcLoginRoomConfig) {
        log { "loginRoom, $config" }
        taskChannel.runBlock {
            LoginRoomTask(config, this@ZegoRtcImpl)()
        }
    }

    /**
     * Turns off custom rendering for each remote stream as it is added, so those streams use only
     * engine rendering even though custom render is enabled globally; a null list does nothing.
     */
    private val onStreamAddCallback: (List<String>?) -> Unit = { streamList ->
        streamList?.forEach { streamId ->
            engine.enableRemoteVideoCustomVideoRender(false, streamId)
        }
    }

    /**
     * Wires the stream-add callback and the sound-level handler's remote stream set into the event
     * handler; logoutRoom sets both back to null.
     */
    internal fun onLoginRoomSuccess() {
        eventHandler.onStreamAddCallback = onStreamAddCallback
        eventHandler.remoteStreamSet = soundLevelHandler.remoteStreamSet
    }

    override fun logoutRoom(roomId: Int) {
        log { "logoutRoom, roomId=$roomId" }
        // Tears down listeners and maps before leaving the room, then resets the main-channel
        // dummy capture image; roomId is sent to the engine as its decimal string, for example 42
        // becomes "42".
        taskChannel.runBlock {
            // 停止推流事件监听
            publishStreamEventHelper.stop()
            // 移除回调
            eventHandler.onStreamAddCallback = null
            // 移除远端流集合
            eventHandler.remoteStreamSet = null
            // 移除 streamID -> RtcID 映射
            eventHandler.streamRtcIDMap.clear()
            // 取消音量监听
            soundLevelHandler.clear()
            engine.setDummyCaptureImagePath(null, ZegoPublishChannel.MAIN)
            engine.logoutRoom(roomId.toString()) { errorCode, _ ->
                log { "logoutRoom result, errorCode=$errorCode" }
            }
        }
    }

    override fun startVideoPreview(previewView: TextureView, source: String) {
        log { "startPreview, source=$source" }
        taskChannel.runBlock {
            // Set first so a concurrent FaceUnity enable queued later sees the main camera as open
            // and skips the aux channel.
            isMainOpenCamera = true
            // 开启主通道摄像头
            engine.enableCamera(true)
            engine.startPreview(ZegoCanvas(previewView).apply {
                viewMode = ZegoViewMode.ASPECT_FILL
            })
        }
    }

    override fun stopVideoPreview(source: String) {
        log { "stopPreview, source=$source" }
        taskChannel.runBlock {
            // Cleared before re-enabling the aux camera below, otherwise enableCameraForFaceUnity
            // would return early.
            isMainOpenCamera = false
            engine.enableCamera(false) // 关闭主通道摄像头
            engine.stopPreview() // 主通道停止预览
            // If a FaceUnity preview was requested while the main camera was on, it is started now
            // that the main camera is off.
            if (isFaceUnityPreviewing) {
                enableCameraForFaceUnity(true)
            }
        }
    }

    override fun setVideoMirrorMode(isMirror: Boolean) {
        log { "setVideoMirrorMode, isMirror=$isMirror" }
        taskChannel.runBlock {
            // Remembered so a later aux-channel camera can copy the same mirror mode.
            isMainMirror = isMirror
            engine.setVideoMirrorMode(
                if (isMirror) ZegoVideoMirrorMode.BOTH_MIRROR
                else ZegoVideoMirrorMode.NO_MIRROR
            )
        }
    }

    override fun switchCamera(useFront: Boolean, source: String) {
        log { "switchCamera, useFront=$useFront, source=$source" }
        taskChannel.runBlock {
            // Calls without a channel argument, so only the engine's default channel is switched;
            // source is only logged.
            engine.useFrontCamera(useFront)
        }
    }

    override fun mutePublishStreamVideo(mute: Boolean) {
        log { "mutePublishStreamVideo, mute=$mute" }
        taskChannel.runBlock {
            engine.mutePublishStreamVideo(mute)
        }
    }

    override fun mutePublishStreamAudio(mute: Boolean) {
        log { "mutePublishStreamAudio, mute=$mute" }
        taskChannel.runBlock {
            engine.mutePublishStreamAudio(mute)
        }
    }

    override fun enableRecordingSignal(enable: Boolean) {
        log { "enableRecordingSignal, enable=$enable" }
        taskChannel.runBlock {
            // Inverts the flag: enable = true unmutes the microphone and enable = false mutes it.
            engine.muteMicrophone(!enable)
        }
    }

    override fun setDummyCaptureImagePath(filePath: String?) {
        log { "setDummyCaptureImagePath, filePath=$filePath" }
        taskChannel.runBlock {
            engine.setDummyCaptureImagePath(filePath, ZegoPublishChannel.MAIN)
        }
    }

    override fun setAudioDeviceMode(useCallChannel: Boolean) {
        log { "setAudioDeviceMode, useCallChannel=$useCallChannel" }
        taskChannel.runBlock {
            // true selects COMMUNICATION mode and false selects GENERAL.
            engine.setAudioDeviceMode(
                if (useCallChannel) ZegoAudioDeviceMode.COMMUNICATION
                else ZegoAudioDeviceMode.GENERAL
            )
        }
    }

    override fun startPublishingStream(id: RtcID, config: RtcPublishStreamConfig) {
        log { "startPublishingStream, id=$id, config=$config" }
        taskChannel.runBlock {
            // Starts publish event tracking for the config's role before the stream starts, so the
            // helper is ready for the first publish callback.
            publishStreamEventHelper.start(config.role)
            // Registers the stream so the event handler can map engine callbacks by streamID back
            // to the app's RtcID.
            eventHandler.streamRtcIDMap[id.streamID] = id
            soundLevelHandler.startCapture(id)
            val channel = ZegoPublishChannel.MAIN
            // Only the Ktv scene uses a publisher config with stream alignment and network-time
            // sync; every other scene starts a plain main-channel publish.
            if (config.scene == RtcScene.Ktv) {
                engine.setStreamAlignmentProperty(1, channel)
                val publisherConfig = ZegoPublisherConfig()
                publisherConfig.forceSynchronousNetworkTime = 1
                engine.startPublishingStream(id.streamID, publisherConfig, channel)
            } else {
                engine.startPublishingStream(id.streamID, channel)
            }
        }
    }

    override fun stopPublishingStream() {
        log { "stopPublishingStream" }
        taskChannel.runBlock {
            // Reverses startPublishingStream's helper and capture setup before stopping the engine
            // stream, but keeps the streamID mapping.
            publishStreamEventHelper.stop()
            soundLevelHandler.stopCapture()
            engine.stopPublishingStream(ZegoPublishChannel.MAIN)
        }
    }

    override fun startPublishingMusicStream(id: RtcID, token: String, mediaPlayerId: Int) {
        log { "startPublishingMusicStream, id=$id, mediaPlayerId=$mediaPlayerId" }
        taskChannel.runBlock {
            // Music goes out on the aux channel with the media player as audio source, and uses
            // the same alignment and network-time settings as the Ktv main stream.
            val channel = ZegoPublishChannel.AUX
            // The mediaPlayerId and token arguments are not passed here; the aux channel takes its
            // audio from the engine's media player source type.
            engine.setAudioSource(ZegoAudioSourceType.MEDIA_PLAYER, channel)
            eventHandler.streamRtcIDMap[id.streamID] = id
            engine.setStreamAlignmentProperty(1, channel)
            val config = ZegoPublisherConfig()
            config.forceSynchronousNetworkTime = 1
            engine.startPublishingStream(id.streamID, config, channel)
        }
    }

    override fun stopPublishingMusicStream(id: RtcID, mediaPlayerId: Int) {
        log { "stopPublishingMusicStream, id=$id, mediaPlayerId=$mediaPlayerId" }
        taskChannel.runBlock {
            // Only stops the aux channel publish; the streamID mapping added at start stays in
            // streamRtcIDMap.
            engine.stopPublishingStream(ZegoPublishChannel.AUX)
        }
    }

    override fun addPublishCdnUrl(id: RtcID, cdnUrl: String, disableVideo: Boolean) {
        log { "addPublishCdnUrl, id=$id, cdnUrl=$cdnUrl" }
        taskChannel.runBlock {
            engine.addPublishCdnUrl(id.streamID, cdnUrl) { errorCode ->
                if (errorCode == 0) {
                    log { "addPublishCdnUrl result, errorCode=$errorCode" }
                    roomScope.launch {
                        PublishCdnSuccessEmitter(this@ZegoRtcImpl)()
                    }
                } else {
                    logE { "addPublishCdnUrl result error, errorCode=$errorCode" }
                    // Any non-zero code is logged as an error and passed on to
                    // PublishCdnFailureEmitter in roomScope.
                    roomScope.launch {
                        PublishCdnFailureEmitter(this@ZegoRtcImpl, errorCode)()
                    }
                }
            }
        }
    }

    override fun removePublishCdnUrl(id: RtcID, targetUrl: String) {
        log { "removePublishCdnUrl, id=$id, targetUrl=$targetUrl" }
        taskChannel.runBlock {
            // Only the result code is logged; no event is emitted either way.
            engine.removePublishCdnUrl(id.streamID, targetUrl) { errorCode ->
                log { "removePublishCdnUrl result, errorCode=$errorCode" }
            }
        }
    }

    override fun startPlayingStream(id: RtcID, textureView: TextureView?, connection: RtcConnection?) {
        log { "startPlayingStream, id=$id" }
        taskChannel.runBlock {
            // 维护 streamID -> RtcID 映射
            eventHandler.streamRtcIDMap[id.streamID] = id
            // 添加音量监听
            soundLevelHandler.addRemoteStream(id.streamID)
            val config = ZegoPlayerConfig()
            // ONLY_RTC makes the engine pull the stream over RTC only; the same setting is used
            // again in setPlayStreamView.
            config.resourceMode = ZegoStreamResourceMode.ONLY_RTC
            // Without a view the stream is started with no canvas; with one it renders into the
            // view using ASPECT_FILL.
            if (textureView != null) {
                engine.startPlayingStream(id.streamID, ZegoCanvas(textureView).apply {
                    viewMode = ZegoViewMode.ASPECT_FILL
                }, config)
            } else {
                engine.startPlayingStream(id.streamID, config)
            }
        }
    }

    override fun setPlayStreamView(
        id: RtcID,
        textureView: TextureView?,
        connection: RtcConnection?
    ) {
        log { "setPlayStreamView, id=$id, textureView=$textureView" }
        taskChannel.runBlock {
            // A null textureView gives a null canvas, so calling startPlayingStream again with it
            // keeps the stream playing but detaches the view.
            val canvas = textureView?.let {
                ZegoCanvas(it).apply { viewMode = ZegoViewMode.ASPECT_FILL }
            }
            val config = ZegoPlayerConfig()
            config.resourceMode = ZegoStreamResourceMode.ONLY_RTC
            engine.startPlayingStream(id.streamID, canvas, config)
        }
    }

    override fun stopPlayingStream(id: RtcID, connection: RtcConnection?) {
        log { "stopPlayingStream, id=$id" }
        taskChannel.runBlock {
            // 移除音量监听
            soundLevelHandler.removeRemoteStream(id.streamID)
            engine.stopPlayingStream(id.streamID)
        }
    }

    override fun setPlayVolume(id: RtcID, volume: Int, connection: RtcConnection?) {
        log { "setPlayVolume, id=$id, volume=$volume" }
        taskChannel.runBlock {
            engine.setPlayVolume(id.streamID, volume)
        }
    }

    override fun setCaptureVolume(volume: Int) {
        log { "setCaptureVolume, volume=$volume" }
        taskChannel.runBlock {
            engine.setCaptureVolume(volume)
        }
    }

    override fun setVideoConfig(config: RtcVideoConfig) {
        log { "setVideoConfig, config=$config" }
        taskChannel.runBlock {
            // Copies the six fields one to one and applies them without a channel argument, so
            // only the default publish channel changes; the aux FaceUnity config is untouched.
            val videoConfig = ZegoVideoConfig()
            videoConfig.captureHeight = config.captureHeight
            videoConfig.captureWidth = config.captureWidth
            videoConfig.encodeHeight = config.encodeHeight
            videoConfig.encodeWidth = config.encodeWidth
            videoConfig.fps = config.fps
            videoConfig.bitrate = config.bitrate

            engine.setVideoConfig(videoConfig)
        }
    }

    override suspend fun destroyEngine() {
        log { "destroyEngine" }
        // Suspends until the queued teardown task has run, so callers resume only after the engine
        // is destroyed.
        suspendCoroutine<Unit> { continuation ->
            taskChannel.runBlock {
                // 取消音量监听
                soundLevelHandler.clear()
                // 移除 streamID -> RtcID 映射
                eventHandler.streamRtcIDMap.clear()
                ZegoExpressEngine.destroyEngine(null)
                // Clearing the companion reference lets the next ZegoRtcImpl create a new engine.
                zegoEngine = null
                continuation.resume(Unit)
            }
        }
    }

    companion object {

        private const val TAG = "ZegoRtcImpl"

        /**
         * Volatile so the unlocked first check in createEngineIfNeed sees an engine published by
         * another thread.
         */
        @Volatile
        private var zegoEngine: ZegoExpressEngine? = null

        /**
         * Created on first use and shared by every instance, so all instances queue their engine
         * work on the same channel.
         */
        private val taskChannel by lazy { ConcurrentChannel(1, Dispatchers.Default) }

        /**
         * One filter for the whole process, registered as the custom video process handler when
         * the engine is created and shared by both publish channels.
         */
        internal val videoFilterByProcess = VideoFilterByProcess(FURenderer.instance)

        private fun createEngineIfNeed(initConfig: RtcInitConfig, eventHandler: IZegoEventHandler): ZegoExpressEngine {
            // Double-checked locking: the outer check skips the lock once an engine exists, and
            // the inner check stops two racing constructors from each creating one.
            if (zegoEngine == null) {
                synchronized(ZegoRtcImpl::class.java) {
                    if (zegoEngine == null) {
                        val config = ZegoEngineConfig()
                        // The advanced init key is added only when ZegoConstant.isSahna is true
                        // and the build is not debug.
                        if (ZegoConstant.isSahna && !initConfig.isDebug) {
                            // SDK 初始化时使用指定的域名
                            val advancedConfig: MutableMap<String, String> = config.advancedConfig
                            advancedConfig["init_domain_name"] = "config.rtc.example"
                        }

                        ZegoExpressEngine.setEngineConfig(config)

                        // 只在DEBUG下设置回调
                        if (initConfig.isDebug) {
                            ZegoExpressEngine.setApiCalledCallback(object : IZegoApiCalledEventHandler() {
                                override fun onApiCalledResult(errorCode: Int, funcName: String?, info: String?) {
                                    log { "onApiCalledResult, errorCode=$errorCode, funcName=$funcName, info=$info" }
                                }
                            })
                        }
                        // 创建 ZegoEngineProfile 对象，并填写必填项
                        val profile = ZegoEngineProfile()
                        profile.appID = ZegoConstant.appId

                        profile.scenario = ZegoScenario.BROADCAST
                        profile.application = initConfig.application
                        val engine = ZegoExpressEngine.createEngine(profile, eventHandler)
                        zegoEngine = engine

                        // Runs inside the lock, so AEC, custom render and video processing are set
                        // up before any other thread can get this engine.
                        initEngineConfig(engine!!, initConfig)
                    }
                }
            }
            // Non-null here, because either an earlier call or the block above has stored an
            // engine.
            return zegoEngine!!
        }

        /**
         * Called once per created engine; settings applied here stay in force for every instance
         * that later reuses the engine.
         */
        private fun initEngineConfig(engine: ZegoExpressEngine, initConfig: RtcInitConfig) {

            // 开启回声消除
            engine.enableAEC(true)
            // 开启自定义渲染（RGB 原始数据），同时保留引擎渲染
            val config = ZegoCustomVideoRenderConfig()
            config.bufferType = ZegoVideoBufferType.RAW_DATA
            config.frameFormatSeries = ZegoVideoFrameFormatSeries.RGB
            // Engine rendering stays on next to the RGB raw-data custom render, so views passed as
            // canvases still show video.
            config.enableEngineRender = true
            engine.enableCustomVideoRender(true, config)

            // 启用流量控制
            initConfig.tcProperty?.let { tcProperty ->
                engine.enableTrafficControl(true, tcProperty.toInt())
            }

            // 启用视频前处理
            val videoProcessConfig = ZegoCustomVideoProcessConfig()
            // Both channels use SURFACE_TEXTURE buffers, so main and aux frames reach the same
            // shared filter in the same form.
            videoProcessConfig.bufferType = ZegoVideoBufferType.SURFACE_TEXTURE
            // 在主通道启用视频前处理
            engine.enableCustomVideoProcessing(
                true,
                videoProcessConfig,
                ZegoPublishChannel.MAIN
            )
            // 在辅通道启用视频前处理
            engine.enableCustomVideoProcessing(
                true,
                videoProcessConfig,
                ZegoPublishChannel.AUX
            )
            engine.setCustomVideoProcessHandler(videoFilterByProcess)
        }


        /**
         * Takes a lambda so the message is built only when L.i evaluates it, and tags every line
         * with TAG.
         */
        internal fun log(message: () -> String) = L.i(TAG, message)

        internal fun logE(message: () -> String) = L.e(TAG, message)
    }
}
