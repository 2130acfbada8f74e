/*
 * Wraps one process-wide Agora RtcEngineEx behind the RtcEngine interface: a room login, local
 * camera preview, publishing, remote playback, CDN relay, an accompaniment stream and speed tests
 * all become engine calls. Nearly every public call hands its engine work to taskChannel as a
 * block, and the mutable room state (joinRoomId, channelId, the music uid, joined side channels,
 * preview flags) is read and written inside those blocks. loginRoom must succeed before publishing
 * or playing, because channelId and the login uid it records are reused for every side-channel
 * RtcConnection. logoutRoom undoes all of this and destroyEngine releases the shared engine.
 */
package com.dorbetia.rtc.impl.agora

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.view.TextureView
import com.dorbetia.library.log.L
import com.dorbetia.live.base.concurrent.ConcurrentChannel
import com.dorbetia.live.faceunity.FURenderer
import com.dorbetia.rtc.api.IRtcLivePlayer
import com.dorbetia.rtc.api.IRtcMediaPlayer
import com.dorbetia.rtc.api.IRtcMusicMixPlayer
import com.dorbetia.rtc.api.RtcEngine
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
import com.dorbetia.rtc.config.RtcRole
import com.dorbetia.rtc.config.RtcScene
import com.dorbetia.rtc.config.RtcVideoConfig
import com.dorbetia.rtc.impl.helper.PublishStreamEventHelper
import com.dorbetia.rtc.usecase.PushToCdnUseCase
import io.agora.base.JavaI420Buffer
import io.agora.base.VideoFrame
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcConnection
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.RtcEngineEx
import io.agora.rtc2.internal.LastmileProbeConfig
import io.agora.rtc2.video.CameraCapturerConfiguration
import io.agora.rtc2.video.ImageTrackOptions
import io.agora.rtc2.video.VideoCanvas
import io.agora.rtc2.video.VideoEncoderConfiguration
import java.util.Arrays
import kotlin.coroutines.resume
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

/**
 * Each instance owns its room-level state, event flows and helpers, but all instances share the
 * engine and task channel held in the companion object.
 */
class AgoraRtcImpl(
    /**
     * RTC 初始化配置
     */
    private val initConfig: RtcInitConfig,
) : RtcEngine {

    companion object {
        private const val TAG = "AgoraRtcImpl"

        /**
         * 黑帧尺寸
         */
        private const val BLACK_FRAME_HEIGHT = 64
        private const val BLACK_FRAME_WIDTH = 64

        /**
         * Shared by every instance in the process, and read outside the lock in
         * createEngineIfNeed, so it is marked volatile.
         */
        @Volatile
        private var rtcEngine: RtcEngineEx? = null

        /**
         * 所有引擎操作串行执行的任务通道
         */
        private val taskChannel by lazy {
            ConcurrentChannel(1, Dispatchers.Default)
        }

        internal fun log(message: () -> String){
            L.i(TAG, message)
        }

        internal fun logE(message: () -> String){
            L.e(TAG, message)
        }

        /**
         * 声网RTC引擎只创建一次
         */
        private fun createEngineIfNeed(initConfig: RtcInitConfig, eventHandler: IRtcEngineEventHandler): RtcEngineEx {
            // Double-checked creation: the unlocked check skips the lock once an engine exists,
            // and the second check inside the lock keeps two threads from both creating one.
            if (rtcEngine == null) {
                synchronized(AgoraRtcImpl::class.java) {
                    if (rtcEngine == null) {
                        val config = RtcEngineConfig()
                        config.mContext = initConfig.application
                        config.mAppId = AgoraConstant.getAppId(initConfig.isDebug)
                        config.mChannelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
                        config.mEventHandler = eventHandler

                        // The event handler is set only here, so an instance built while an engine
                        // already exists does not register its own AgoraEventHandler with the
                        // engine; the engine keeps the handler of whichever instance created it
                        // until destroyEngine clears rtcEngine.
                        rtcEngine = io.agora.rtc2.RtcEngine.create(config) as RtcEngineEx
                        // Runs once per created engine, so the camera ids below are refreshed only
                        // when a new engine is built.
                        initEngineConfig(rtcEngine!!, initConfig)
                    }
                }
            }
            return rtcEngine!!
        }

        private fun initEngineConfig(engine: io.agora.rtc2.RtcEngine, initConfig: RtcInitConfig) {
            engine.enableVideo()
            // Asks the engine for volume reports every 500 ms with a smoothing factor of 3 and no
            // voice-activity detection; AgoraSoundLevelHandler turns these reports into
            // soundLevelEvent.
            engine.enableAudioVolumeIndication(500, 3, false)

            // 保存前后置摄像头的id
            frontCameraId = getCameraIdByFacing(initConfig.application, true)
            backCameraId = getCameraIdByFacing(initConfig.application, false)
        }

        /**
         * 前后置摄像头的id
         */
        var frontCameraId = ""
        var backCameraId = ""

        // LENS_FACING_FRONT 前置摄像头
        // LENS_FACING_BACK 后置摄像头
        private fun getCameraIdByFacing(context: Context, isFront: Boolean): String {
            // Returns the first camera id whose LENS_FACING matches the wanted side; ids with no
            // LENS_FACING value are skipped.
            val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            try {
                cameraManager.cameraIdList.forEach {
                    val cameraCharacteristics = cameraManager.getCameraCharacteristics(it)
                    val lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)
                    if (isFront && lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_FRONT) {
                        return it
                    } else if (!isFront && lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
                        return it
                    }
                }
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }
            // Reached when no camera matches or the camera list cannot be read, so callers get an
            // empty id rather than an exception.
            return ""
        }
    }
    /**
     * Read on each access, so every helper built below uses the scope from the init config passed
     * to this instance.
     */
    private val roomScope: CoroutineScope
        get() = initConfig.roomScope
    internal val publishStreamEventHelper = PublishStreamEventHelper(roomScope)
    internal val eventHandler: AgoraEventHandler = AgoraEventHandler(roomScope, publishStreamEventHelper) // 事件
    private val videoFrameObserver: AgoraVideoFrameObserver = AgoraVideoFrameObserver(FURenderer.instance) // 视频帧回调（FaceUnity美颜入口）
    /**
     * Declared after eventHandler because createEngineIfNeed passes that handler to the engine,
     * and property initializers run in the order they are written.
     */
    internal val engine: RtcEngineEx = createEngineIfNeed(initConfig, eventHandler)

    /**
     * Channel 名：登陆房间时记录
     */
    internal var channelId = ""

    /**
     * 当前登陆的房间
     *
     * - `为0`：表示未登陆房间
     * - `!=0`：表示已登陆房间
     */
    private var joinRoomId = 0

    /**
     * 推送给CDN的房间Id
     */
    private var cdnJoinRoomId = 0

    /**
     * 推送给CDN的地址
     */
    private var publishCdnUrl = ""

    private var cdnDisableVideo = false

    /**
     * 是否正在使用FaceUnity预览
     */
    private var isFaceUnityPreviewing = false

    /**
     * 当前是否打开了摄像头
     */
    private var isMainOpenCamera = true

    /**
     * 伴奏流连接的事件回调
     */
    private val eventHandlerEx = object : IRtcEngineEventHandler() {
        /**加入房间回调 */
        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            // The accompaniment connection is joined with no publish options, so its tracks start
            // publishing only once this join callback arrives.
            startPublishingMusic(uid, channel)
        }
    }
    /**
     * The uid of the joined accompaniment connection, or 0 when none is joined; it decides whether
     * startPublishingMusicStream rejoins or just updates options.
     */
    private var musicJoinUid = 0

    /**
     * Lazy, so it is first built on the first use of sound levels, capture or remote uids, after
     * engine has been created.
     */
    private val soundLevelHandler by lazy {
        AgoraSoundLevelHandler(engine, eventHandler, roomScope)
    }
    private val pushToCdnUseCase by lazy {
        PushToCdnUseCase(TAG, roomScope, publishStreamEventHelper.publishStreamEvent)
    }

    /**
     * 已经join房间的id集合
     *
     * 声网要playStream时要先joinChannelEx
     *
     */
    private val hasJoinChannelSet = mutableSetOf<String>()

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
    override val loginResultEvent: SharedFlow<Boolean>
        get() = eventHandler.loginResultEvent
    override val mediaSideInfoEvent: SharedFlow<RtcMediaSideInfo>
        get() = eventHandler.mediaSideInfoEvent
    override val ntp: Long
        get() = engine.ntpWallTimeInMs

    override fun enableLowLatency(enable: Boolean) {
    }

    /**
     * Each read builds a new AgoraMusicMixImpl over the shared engine and event handler.
     */
    override val rtcMusicMixPlayer: IRtcMusicMixPlayer
        get() = AgoraMusicMixImpl(engine, eventHandler)

    /**
     * The player shares this instance's engine and its sound-level, play-stream and side-info
     * flows rather than opening a connection of its own.
     */
    override fun createLivePlayer(): IRtcLivePlayer {
        return AgoraLivePlayer(
            engine,
            roomScope,
            soundLevelHandler.soundLevelEvent,
            eventHandler.playStreamEvent,
            eventHandler.mediaSideInfoEvent
        )
    }

    override fun createMediaPlayer(publish: Boolean): IRtcMediaPlayer {
        return AgoraMediaPlayerImpl(engine)
    }

    override suspend fun loginRoom(config: RtcLoginRoomConfig) {
        log { "loginRoom, uid=${config.uid}, channel=${config.channel}" }
        // Login runs on the shared task channel, so it is ordered with the publish, play and
        // logout calls queued around it.
        taskChannel.runBlock {
            // In a black-stream room the camera is stopped and a custom video source is used in
            // its place, so only the generated black frames are sent as video.
            val enableBlackVideo = enableBlackStream(config.scene, config.role)
            if (enableBlackVideo) {
                log { "loginRoom with black stream, scene=${config.scene}, role=${config.role}" }
                stopVideoPreviewImpl()
                // 外部采集
                engine.setExternalVideoSource(true, false, Constants.ExternalVideoSourceType.VIDEO_FRAME)
            } else {
                // Ends any black-frame loop left from an earlier login before a room that uses the
                // camera.
                stopPushBlackFrame()
            }

            // 关闭麦克风选择
            val json = JSONObject()
            json.put("che.audio.enable_mic_selection", false)
            engine.setParameters(json.toString())

            // 默认不推流不拉流，由上层调用 [startPublishingStream]、[startPlayingStream] ...
            val mediaOptions = ChannelMediaOptions()
            mediaOptions.autoSubscribeAudio = false
            mediaOptions.autoSubscribeVideo = false
            mediaOptions.publishCameraTrack = false
            mediaOptions.publishCustomVideoTrack = false
            mediaOptions.publishMicrophoneTrack = false

            // Stored before joining because the music connection and the side-channel connections
            // all build their RtcConnection from channelId.
            channelId = config.channel
            val result = engine.joinChannel(config.token, config.channel, config.uid, mediaOptions)
            onApiCalledResult("joinChannel", result)
            // A return code of 0 means the join request was accepted; only then is room state
            // recorded and black-frame pushing started.
            if (result == 0) {
                onLoginRoomSuccess(config.uid, config.roomId, enableBlackVideo)
            } else {
                // A rejected join is reported at once as false on loginResultEvent; joinRoomId
                // stays 0, so calls that check it still treat the user as not logged in.
                roomScope.launch { eventHandler.loginResultEvent.emit(false) }
            }
        }
    }

    /**
     * 是否推送黑帧：KTV 房间的主播，或 Chat 场景
     */
    private fun enableBlackStream(scene: RtcScene, role: RtcRole): Boolean {
        // For example Ktv with Broadcaster gives true, Ktv with an audience role gives false, and
        // Chat gives true for any role.
        return (
                scene == RtcScene.Ktv && role == RtcRole.Broadcaster ||
                        scene == RtcScene.Chat
                )
    }

    private fun onLoginRoomSuccess(uid: Int, roomId: Int, enableBlackVideo: Boolean) {
        // A non-zero joinRoomId is what setAudioDeviceMode, stopPublishingStream and
        // addPublishCdnUrl read to know a room is active.
        joinRoomId = roomId
        eventHandler.loginUid = uid
        videoFrameObserver.flipX = false
        // Clears the mute flag from any earlier session, so setCaptureVolume does not re-apply an
        // old microphone mute.
        isMuteRecordingSignal = false

        // A new metadata observer is registered for each login and its reference is kept so that
        // logoutRoom can unregister the same object; sendMediaSideInfo writes outgoing side data
        // into it.
        metadataObserver = AgoraMetadataObserver(roomScope).also {
            engine.registerMediaMetadataObserver(it, 0)
            it.mediaSideInfoEvent = eventHandler.mediaSideInfoEvent
        }

        if (enableBlackVideo) {
            startBlackFramePush()
        }
        engine.setAudioScenario(7)
    }

    /**
     * The teardown order matters: side connections need channelId and loginUid to build their
     * RtcConnection, so they are left before those fields are reset.
     */
    override fun logoutRoom(roomId: Int) {
        log { "logoutRoom, roomId=$roomId" }
        taskChannel.runBlock {
            // Stops publish-event tracking and the black-frame loop first, so nothing keeps
            // pushing into a channel that is being left.
            publishStreamEventHelper.stop()
            stopPushBlackFrame()
            engine.setExternalVideoSource(false, false, Constants.ExternalVideoSourceType.VIDEO_FRAME)
            metadataObserver?.let {
                engine.unregisterMediaMetadataObserver(it, 0)
            }
            metadataObserver = null
            // Must run while channelId still holds the room channel, because the music connection
            // is identified by that channel and musicJoinUid.
            musicLeaveChannelEx()
            // Leaves every side channel joined for remote playback, using the login uid that
            // joinChannelEx joined with.
            hasJoinChannelSet.forEach { channel ->
                engine.leaveChannelEx(RtcConnection().also {
                    it.channelId = channel
                    it.localUid = eventHandler.loginUid
                })
            }
            // Cleared so the next login does not skip joinChannelEx for channels that were left
            // here.
            hasJoinChannelSet.clear()
            joinRoomId = 0
            eventHandler.loginUid = 0
            channelId = ""
            soundLevelHandler.clear()
            // Leaves the main channel last, after every side connection that hangs off it is gone.
            val result = engine.leaveChannel()
            onApiCalledResult("leaveChannel", result)
        }
    }

    override fun startVideoPreview(previewView: TextureView, source: String) {
        log { "startVideoPreview, source=$source" }
        taskChannel.runBlock {
            // Recorded first so stopVideoPreview and enableCameraForFaceUnity know the camera
            // preview is now driven by this call.
            isMainOpenCamera = true
            videoFrameObserver.start()
            engine.registerVideoFrameObserver(videoFrameObserver)
            onApiCalledResult("enableLocalVideo", engine.enableLocalVideo(true))
            var result = engine.setupLocalVideo(VideoCanvas(previewView))
            onApiCalledResult("setupLocalVideo", result)
            result = engine.startPreview()
            onApiCalledResult("startPreview", result)
            // While FaceUnity preview is active, this switches it to the camera-publishing branch
            // and also clears isFaceUnityPreviewing.
            if (isFaceUnityPreviewing) {
                enableCameraForFaceUnity(false)
            }
        }
    }

    override fun stopVideoPreview(source: String) {
        log { "stopVideoPreview, source=$source" }
        taskChannel.runBlock {
            // Skips the stop when the camera is already off, so repeated calls do not unregister
            // the frame observer or stop the preview twice.
            if (isMainOpenCamera) {
                stopVideoPreviewImpl()
            }
        }
    }

    private fun stopVideoPreviewImpl() {
        log { "stopVideoPreviewImpl" }
        // Cleared before the FaceUnity check below, so enableCameraForFaceUnity takes its
        // non-camera branch and reopens local video for FaceUnity preview.
        isMainOpenCamera = false
        engine.registerVideoFrameObserver(null)
        onApiCalledResult("enableLocalVideo", engine.enableLocalVideo(false))
        val result = engine.stopPreview()
        videoFrameObserver.stop()
        onApiCalledResult("stopPreview", result)
        // If FaceUnity preview was active, the camera is kept running for it without publishing
        // the camera track.
        if (isFaceUnityPreviewing) {
            enableCameraForFaceUnity(true)
        }
    }

    override fun setVideoMirrorMode(isMirror: Boolean) {
        log { "setVideoMirrorMode, isMirror=$isMirror" }
        taskChannel.runBlock {
            // Stored so that setVideoConfig later builds its encoder config with the same mirror
            // setting.
            this@AgoraRtcImpl.isMirror = isMirror
            val result = engine.setLocalVideoMirrorMode(
                if (isMirror) Constants.VIDEO_MIRROR_MODE_ENABLED else Constants.VIDEO_MIRROR_MODE_DISABLED
            )
            onApiCalledResult("setLocalVideoMirrorMode", result)
            // Reapplies the encoder config only when setVideoConfig has already stored one; before
            // that the mirror value is only remembered.
            videoConfig?.let { updateVideoConfig(it, isMirror) }
        }
    }

    override fun switchCamera(useFront: Boolean, source: String) {
        log { "switchCamera, useFront=$useFront, source=$source" }
        taskChannel.runBlock {
            // Only front or rear can be chosen, so the camera is picked by direction rather than
            // by the ids stored in frontCameraId and backCameraId.
            val direction = if (useFront) {
                CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT
            } else {
                CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_REAR
            }
            val result = engine.setCameraCapturerConfiguration(CameraCapturerConfiguration(direction))
            onApiCalledResult("setCameraCapturerConfiguration", result)
        }
    }

    /**
     * 停止/恢复发送本地视频流
     */
    override fun mutePublishStreamVideo(mute: Boolean) {
        log { "mutePublishStreamVideo, mute=$mute" }
        taskChannel.runBlock {
            val result = engine.muteLocalVideoStream(mute)
            onApiCalledResult("muteLocalVideoStream", result)
        }
    }

    override fun mutePublishStreamAudio(mute: Boolean) {
        log { "mutePublishStreamAudio, mute=$mute" }
        taskChannel.runBlock {
            val result = engine.muteLocalAudioStream(mute)
            onApiCalledResult("muteLocalAudioStream", result)
        }
    }

    private var isMuteRecordingSignal = false
    override fun enableRecordingSignal(enable: Boolean) {
        log { "enableRecordingSignal, enable=$enable" }
        taskChannel.runBlock {
            isMuteRecordingSignal = !enable
            val result = engine.muteRecordingSignal(!enable)
            onApiCalledResult("muteRecordingSignal", result)
        }
    }

    override fun setDummyCaptureImagePath(filePath: String?) {
        log { "setDummyCaptureImagePath, filePath=$filePath" }
        taskChannel.runBlock {
            // A null or empty path turns the image source off; any other path turns it on with
            // that image.
            val enable = !filePath.isNullOrEmpty()
            // The image track is sent at 15 frames per second, and an empty path is passed when
            // filePath is null.
            val result = engine.enableVideoImageSource(enable, ImageTrackOptions(filePath ?: "", 15))
            onApiCalledResult("enableVideoImageSource", result)
        }
    }

    /**
     * 设置默认音频路由
     * @param useCallChannel true，听筒听声；false，扬声器听声
     */
    override fun setAudioDeviceMode(useCallChannel: Boolean) {
        log { "setAudioDeviceMode, useCallChannel=$useCallChannel" }
        taskChannel.runBlock {
            // The default route decides the output used by later joins, while
            // setEnableSpeakerphone below changes the current output, which is done only inside a
            // room.
            var result = engine.setDefaultAudioRoutetoSpeakerphone(!useCallChannel)
            onApiCalledResult("setDefaultAudioRoutetoSpeakerphone", result)
            // 已登陆房间时才立即切换扬声器
            if (this@AgoraRtcImpl.joinRoomId > 0) {
                result = engine.setEnableSpeakerphone(!useCallChannel)
                onApiCalledResult("setEnableSpeakerphone", result)
            }
        }
    }

    override fun startPublishingStream(id: RtcID, config: RtcPublishStreamConfig) {
        log { "startPublishingStream, config=$config" }
        taskChannel.runBlock {
            // Starts publish-event tracking for this role before the engine switches roles and
            // tracks below.
            publishStreamEventHelper.start(config.role)
            val enableBlackVideo = enableBlackStream(config.scene, config.role)
            engine.enableLocalAudio(true)
            soundLevelHandler.startCapture(id)
            // Publishing needs the broadcaster role, because loginRoom joins with every publish
            // option off.
            var result = engine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
            onApiCalledResult("setClientRole", result)
            val mediaOptions = ChannelMediaOptions()
            // 黑帧时推自定义视频轨道，否则推摄像头轨道
            mediaOptions.publishCameraTrack = !enableBlackVideo
            // Exactly one video track is published: the custom black-frame track in black-stream
            // rooms, the camera track in all others; the microphone is always published.
            mediaOptions.publishCustomVideoTrack = enableBlackVideo
            mediaOptions.publishMicrophoneTrack = true
            result = engine.updateChannelMediaOptions(mediaOptions)
            onApiCalledResult("updateChannelMediaOptions", result)
        }
    }

    private var startBlackFrameJob: Job? = null
    private fun startBlackFramePush() {
        log { "startBlackFramePush" }
        // Cancels any running loop first, so repeated calls never leave two loops pushing frames.
        startBlackFrameJob?.cancel()
        // Launched on roomScope, so the loop also ends when that scope is cancelled, not only
        // through stopPushBlackFrame.
        startBlackFrameJob = roomScope.launch {
            // 间隔 1000 / 15(fps) = 66.66ms
            while (isActive) {
                pushBlackFrame()
                // A fixed 66 ms pause gives about 15 frames per second; the time taken to build
                // and push a frame is added to each interval.
                delay(66.toDuration(DurationUnit.MILLISECONDS))
            }
        }
    }

    /**
     * 推送一帧 I420 格式的黑帧
     */
    private fun pushBlackFrame() {
        // Each call allocates and releases a fresh 64x64 buffer and stamps it with the engine's
        // monotonic clock, so frames carry increasing timestamps.
        try {
            // 1. 创建视频数据 ByteArray（I420格式，YUV）
            val bytes = ByteArray(BLACK_FRAME_WIDTH * BLACK_FRAME_HEIGHT * 3 / 2)
            // I420格式：Y 占 w*h，U、V 各占 w*h/4（Y:U:V = 4:1:1）
            // 1) 初始化Y数据
            // Y就不用赋值，为0表示完全黑色
            // 2) 初始化U数据  I420黑色的U,V值是(-128,-128)
            Arrays.fill(bytes, BLACK_FRAME_WIDTH * BLACK_FRAME_HEIGHT, BLACK_FRAME_WIDTH * BLACK_FRAME_HEIGHT * 5 / 4, (-128).toByte())
            // 3) 初始化V数据 全部置为-128
            Arrays.fill(bytes, BLACK_FRAME_WIDTH * BLACK_FRAME_HEIGHT * 5 / 4, BLACK_FRAME_WIDTH * BLACK_FRAME_HEIGHT * 3 / 2, (-128).toByte())

            // The engine-side buffer has its own Y, U and V planes, so the flat byte array is
            // copied into them plane by plane.
            val buffer = JavaI420Buffer.allocate(BLACK_FRAME_WIDTH, BLACK_FRAME_HEIGHT)

            // Each copy starts where the previous plane ends; for 64x64 the Y plane takes bytes 0
            // to 4095, U takes 4096 to 5119 and V takes 5120 to 6143, matching the ranges filled
            // with -128 above.
            buffer.dataY.put(bytes, 0, buffer.dataY.limit())
            buffer.dataU.put(bytes, buffer.dataY.limit(), buffer.dataU.limit())
            buffer.dataV.put(bytes, buffer.dataY.limit() + buffer.dataU.limit(), buffer.dataV.limit())
            // The engine clock is in milliseconds while VideoFrame takes nanoseconds, hence the
            // multiplication below; 1500 ms becomes 1,500,000,000 ns.
            val timestamp = engine.currentMonotonicTimeInMs
            val videoFrame = VideoFrame(buffer, 0, timestamp * 1000000)
            // The push returns a boolean, which is mapped to 0 or -1 so it goes through the same
            // error logging as the int-returning engine calls.
            onApiCalledResult("pushExternalVideoFrame", if (!engine.pushExternalVideoFrame(videoFrame)) -1 else 0)
            // Released only after a successful push; an exception before this line goes to the
            // catch, is logged, and the loop keeps running.
            buffer.release()
        } catch (e: Exception) {
            logE { "pushBlackFrame exception=${e.message}" }
        }
    }

    private fun stopPushBlackFrame() {
        log { "stopPushBlackFrame" }
        // Clearing the job reference keeps a later start from cancelling a job that has already
        // ended.
        startBlackFrameJob?.cancel()
        startBlackFrameJob = null
    }

    override fun stopPublishingStream() {
        log { "stopPublishingStream, joinRoomId=${joinRoomId}" }
        taskChannel.runBlock {
            // Local audio and sound capture are stopped before the room check, so they stop even
            // when no room is joined.
            eventHandler.hasPublish = false
            publishStreamEventHelper.stop()
            stopPushBlackFrame()
            engine.enableLocalAudio(false)
            soundLevelHandler.stopCapture()
            // Without a joined room there is no channel whose media options could be updated.
            if (joinRoomId == 0) {
                // 未登录房间，无需更新频道选项
                return@runBlock
            }
            val mediaOptions = ChannelMediaOptions()
            mediaOptions.publishCameraTrack = false
            mediaOptions.publishCustomVideoTrack = false
            mediaOptions.publishMicrophoneTrack = false
            val result = engine.updateChannelMediaOptions(mediaOptions)
            onApiCalledResult("updateChannelMediaOptions", result)
        }
    }

    private fun startPublishingMusic(uid: Int, channel: String) {
        log { "startPublishingMusic, uid=$uid" }
        // Publishes only the media-player tracks of the player whose id startPublishingMusicStream
        // stored, on the accompaniment connection given by channel and uid.
        val channelMediaOptions = ChannelMediaOptions()
        channelMediaOptions.publishMediaPlayerAudioTrack = true
        channelMediaOptions.publishMediaPlayerVideoTrack = true
        channelMediaOptions.publishMediaPlayerId = musicMediaPlayerId

        channelMediaOptions.publishMicrophoneTrack = false
        channelMediaOptions.publishCameraTrack = false
        val connection = RtcConnection().also {
            it.channelId = channel
            it.localUid = uid
        }
        val result = engine.updateChannelMediaOptionsEx(channelMediaOptions, connection)
        onApiCalledResult("updateChannelMediaOptionsEx", result)
    }

    private fun stopPublishingMusic(channel: String, uid: Int) {
        log { "stopPublishingMusic, uid=$uid" }
        val channelMediaOptions = ChannelMediaOptions()
        channelMediaOptions.publishMediaPlayerVideoTrack = false
        channelMediaOptions.publishMediaPlayerAudioTrack = false
        channelMediaOptions.publishMediaPlayerId = musicMediaPlayerId
        channelMediaOptions.publishCameraTrack = false
        channelMediaOptions.publishMicrophoneTrack = false
        val connection = RtcConnection().also {
            it.channelId = channel
            it.localUid = uid
        }
        // Reset after the options above read the id, so this update still names the player being
        // stopped, and a later start must pass its player id again.
        musicMediaPlayerId = 0
        val result = engine.updateChannelMediaOptionsEx(channelMediaOptions, connection)
        onApiCalledResult("updateChannelMediaOptionsEx", result)
    }

    /**
     *
     * 只为伴奏单独创建一个uid去推一条伴奏流
     *
     * 参考：[RtcEngineEx.joinChannelEx]
     */
    private var musicMediaPlayerId = 0
    override fun startPublishingMusicStream(id: RtcID, token: String, mediaPlayerId: Int) {
        log { "startPublishingMusicStream, uid=${id.uid}" }
        taskChannel.runBlock {
            musicMediaPlayerId = mediaPlayerId
            // For example, with musicJoinUid 0 the connection is joined; with 1001 and id.uid 1001
            // only the publish options are updated; with 1001 and id.uid 1002 uid 1001 leaves and
            // 1002 joins, and publishing starts in eventHandlerEx's join callback.
            if (musicJoinUid == 0 || musicJoinUid != id.uid) {
                musicLeaveChannelEx()
                musicJoinChannelEx(id.uid, token)
            } else {
                startPublishingMusic(id.uid, channelId)
            }
        }
    }

    /**
     * Joins the current room channel under a separate broadcaster uid, so the accompaniment is
     * sent as its own stream next to the main one.
     */
    private fun musicJoinChannelEx(uid: Int, token: String) {
        log { "musicJoinChannelEx, uid=$uid" }
        val channelMediaOptions = ChannelMediaOptions()
        channelMediaOptions.autoSubscribeAudio = false
        channelMediaOptions.autoSubscribeVideo = false
        // This connection neither subscribes to nor plays or records audio, so it adds nothing to
        // what the user hears or captures.
        channelMediaOptions.enableAudioRecordingOrPlayout = false
        channelMediaOptions.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER
        val connection = RtcConnection().also {
            it.channelId = channelId
            it.localUid = uid
        }
        val result = engine.joinChannelEx(
            token,
            connection,
            channelMediaOptions,
            eventHandlerEx
        )
        onApiCalledResult("joinChannelEx", result)
        // musicJoinUid is recorded only for an accepted join, so a failed join is retried on the
        // next startPublishingMusicStream.
        if (result == 0) {
            musicJoinUid = uid
        }
    }

    private fun musicLeaveChannelEx() {
        log { "musicLeaveChannelEx, musicJoinUid=$musicJoinUid" }
        // Nothing is joined when the uid is 0, so logoutRoom and the rejoin path can call this
        // without checking first.
        if (musicJoinUid == 0) {
            return
        }
        val connection = RtcConnection().also {
            it.channelId = channelId
            it.localUid = musicJoinUid
        }
        engine.leaveChannelEx(connection)
        // Reset whatever leaveChannelEx returns, so the uid is no longer treated as joined.
        musicJoinUid = 0
    }

    override fun stopPublishingMusicStream(id: RtcID, mediaPlayerId: Int) {
        log { "stopPublishingMusicStream, uid=${id.uid}" }
        taskChannel.runBlock {
            // Only the media options change; the accompaniment connection stays joined until
            // logoutRoom or a start with a different uid.
            stopPublishingMusic(channelId, id.uid)
        }
    }

    /**
     * Publish CDN 的配置配置
     */
    override fun addPublishCdnUrl(id: RtcID, cdnUrl: String, disableVideo: Boolean) {
        log { "addPublishCdnUrl, cdnUrl=$cdnUrl, disableVideo=$disableVideo, videoConfig=$videoConfig" }
        taskChannel.runBlock {
            val rtcVideoConfig = videoConfig ?: RtcVideoConfig()
            val width: Int
            val height: Int
            // Audio-only relay uses a fixed 64x64 size; otherwise the size comes from
            // setVideoConfig, or from a default RtcVideoConfig when none has been set.
            if (disableVideo) {
                // 音频模式
                width = 64
                height = 64
            } else {
                width = rtcVideoConfig.encodeWidth
                height = rtcVideoConfig.encodeHeight
            }
            // The room id and URL are kept so removePublishCdnUrl stops the same relay, and
            // setVideoConfig can resize it while the URL is non-empty.
            cdnJoinRoomId = joinRoomId
            publishCdnUrl = cdnUrl
            cdnDisableVideo = disableVideo
            pushToCdnUseCase.startPushToCdn(
                joinRoomId,
                width,
                height,
                rtcVideoConfig.fps,
                rtcVideoConfig.bitrate,
                cdnUrl,
                disableVideo
            )
        }
    }

    /**
     * 停止CDN 推流
     */
    override fun removePublishCdnUrl(id: RtcID, targetUrl: String) {
        log { "removePublishCdnUrl, targetUrl=$targetUrl" }
        taskChannel.runBlock {
            // Stops the relay by the stored room id; the targetUrl argument is only logged.
            pushToCdnUseCase.stopPushToCdn(cdnJoinRoomId)
            cdnJoinRoomId = 0
            publishCdnUrl = ""
        }
    }

    override fun startPlayingStream(id: RtcID, textureView: TextureView?, connection: com.dorbetia.rtc.api.data.RtcConnection?) {
        // A non-null connection means a side channel, so the Ex variant joins it and binds the
        // view there.
        if (connection != null) {
            startPlayingStreamEx(id, textureView, connection)
            return
        }
        log { "startPlayingStream, uid=${id.uid}, connection=$connection" }
        taskChannel.runBlock {
            // Only main-channel uids are added to the sound-level handler; the Ex path does not
            // add them.
            soundLevelHandler.addRemoteUid(id.uid)
            VideoCanvas(textureView).run {
                uid = id.uid
                engine.setupRemoteVideo(this)
            }
            engine.muteRemoteVideoStream(id.uid, false)
            engine.muteRemoteAudioStream(id.uid, false)
        }
    }


    private fun startPlayingStreamEx(id: RtcID, textureView: TextureView?, connection: com.dorbetia.rtc.api.data.RtcConnection) {
        log { "startPlayingStreamEx, uid=${id.uid}, connection=$connection" }
        taskChannel.runBlock {
            // Joins a side channel only once, so several streams in one channel share a single
            // connection.
            if (!hasJoinChannelSet.contains(connection.channel)) {
                joinChannelEx(eventHandler.loginUid, connection)
            }
            VideoCanvas(textureView).run {
                uid = id.uid
                engine.setupRemoteVideoEx(this, RtcConnection().also {
                    it.channelId = connection.channel
                    it.localUid = eventHandler.loginUid
                })
            }
            // The side channel is joined with auto-subscribe off, so each remote user's audio and
            // video must be unmuted here to be received.
            engine.muteRemoteVideoStreamEx(id.uid, false, RtcConnection().also {
                it.channelId = connection.channel
                it.localUid = eventHandler.loginUid
            })
            engine.muteRemoteAudioStreamEx(id.uid, false, RtcConnection().also {
                it.channelId = connection.channel
                it.localUid = eventHandler.loginUid
            })
        }
    }

    override fun setPlayStreamView(id: RtcID, textureView: TextureView?, connection: com.dorbetia.rtc.api.data.RtcConnection?) {
        if (connection != null) {
            setPlayStreamViewEx(id, textureView, connection)
            return
        }
        log { "setPlayStreamView, uid=${id.uid}, connection=$connection" }
        taskChannel.runBlock {
            VideoCanvas(textureView).run {
                uid = id.uid
                engine.setupRemoteVideo(this)
            }
        }
    }

    /**
     * 多房间设置视频的VideoCanvas
     */
    private fun setPlayStreamViewEx(id: RtcID, textureView: TextureView?, connection: com.dorbetia.rtc.api.data.RtcConnection) {
        log { "setPlayStreamViewEx, uid=${id.uid}, connection=$connection" }
        taskChannel.runBlock {
            VideoCanvas(textureView).run {
                uid = id.uid
                engine.setupRemoteVideoEx(this, RtcConnection().also {
                    it.channelId = connection.channel
                    it.localUid = eventHandler.loginUid
                })
            }
        }
    }

    override fun stopPlayingStream(id: RtcID, connection: com.dorbetia.rtc.api.data.RtcConnection?) {
        if (connection != null) {
            stopPlayingStreamEx(id, connection)
            return
        }
        log { "stopPlayingStream, uid=${id.uid}, connection=$connection" }
        taskChannel.runBlock {
            soundLevelHandler.removeRemoteUid(id.uid)
            // A canvas with no view unbinds the remote user's video before its streams are muted.
            VideoCanvas(null).run {
                uid = id.uid
                engine.setupRemoteVideo(this)
            }
            engine.muteRemoteVideoStream(id.uid, true)
            engine.muteRemoteAudioStream(id.uid, true)
        }
    }

    private fun stopPlayingStreamEx(id: RtcID, connection: com.dorbetia.rtc.api.data.RtcConnection) {
        log { "stopPlayingStreamEx, uid=${id.uid}, connection=$connection" }
        taskChannel.runBlock {
            VideoCanvas(null).run {
                uid = id.uid
                engine.setupRemoteVideoEx(this, RtcConnection().also {
                    it.channelId = connection.channel
                    it.localUid = eventHandler.loginUid
                })
            }
            engine.muteRemoteVideoStreamEx(id.uid, true, RtcConnection().also {
                it.channelId = connection.channel
                it.localUid = eventHandler.loginUid
            })
            engine.muteRemoteAudioStreamEx(id.uid, true, RtcConnection().also {
                it.channelId = connection.channel
                it.localUid = eventHandler.loginUid
            })
            // Leaves the whole side channel after stopping this one uid, and drops it from
            // hasJoinChannelSet, so other streams still playing in that channel end as well.
            leaveChannelEx(eventHandler.loginUid, connection)
        }
    }

    /**
     * {@link RtcEngineEx #joinChannelEx}
     */
    private fun joinChannelEx(uid: Int, connection: com.dorbetia.rtc.api.data.RtcConnection) {
        log { "joinChannelEx, connection=$connection" }
        val channelMediaOptions = ChannelMediaOptions()
        channelMediaOptions.autoSubscribeVideo = false
        channelMediaOptions.autoSubscribeAudio = false
        // Joins as an interactive audience with auto-subscribe off, so streams come in only when
        // startPlayingStreamEx unmutes them.
        channelMediaOptions.isInteractiveAudience = true
        channelMediaOptions.clientRoleType = Constants.CLIENT_ROLE_AUDIENCE

        val rtcConnection = RtcConnection()
        rtcConnection.localUid = uid
        rtcConnection.channelId = connection.channel

        val result = engine.joinChannelEx(
            connection.token,
            rtcConnection,
            channelMediaOptions,
            eventHandler,
        )
        // Only an accepted join is recorded, so a failed join is retried on the next
        // startPlayingStreamEx for the same channel.
        if (result == 0) {
            hasJoinChannelSet.add(connection.channel)
        }
        onApiCalledResult("joinChannelEx", result)
    }

    private fun leaveChannelEx(uid: Int, connection: com.dorbetia.rtc.api.data.RtcConnection) {
        log { "leaveChannelEx, connection=$connection" }
        val rtcConnection = RtcConnection()
        rtcConnection.localUid = uid
        rtcConnection.channelId = connection.channel

        val result = engine.leaveChannelEx(rtcConnection)
        // The channel is dropped from the set whatever the leave returns, so a later play will try
        // joining again.
        hasJoinChannelSet.remove(connection.channel)
        onApiCalledResult("leaveChannelEx", result)
    }

    /**
     * Sets the playback signal volume of a specified remote user.
     *
     * @param id The remote user.
     * @param volume The playback volume of the specified remote user.
     * @param connection The connection of the remote user, or null for the main channel.
     */
    override fun setPlayVolume(id: RtcID, volume: Int, connection: com.dorbetia.rtc.api.data.RtcConnection?) {
        log { "setPlayVolume, uid=${id.uid}, volume=$volume, connection=$connection" }
        taskChannel.runBlock {
            // Without a connection the volume is set on the main channel; otherwise on the side
            // channel joined under the login uid.
            if (connection == null) {
                engine.adjustUserPlaybackSignalVolume(id.uid, volume)
            } else {
                engine.adjustUserPlaybackSignalVolumeEx(id.uid, volume, RtcConnection().also {
                    it.channelId = connection.channel
                    it.localUid = eventHandler.loginUid
                })
            }
        }
    }

    override fun setCaptureVolume(volume: Int) {
        log { "setCaptureVolume, volume=$volume" }
        taskChannel.runBlock {
            engine.adjustRecordingSignalVolume(volume)
            // Mutes the recording signal again while enableRecordingSignal(false) is in effect, so
            // the mute stays in place after the volume change.
            if (isMuteRecordingSignal) {
                engine.muteRecordingSignal(true)
            }
        }
    }

    private var videoConfig: RtcVideoConfig? = null
    override fun setVideoConfig(config: RtcVideoConfig) {
        log { "setVideoConfig, config=$config" }
        taskChannel.runBlock {
            // An equal config changes nothing, so neither the encoder nor the CDN relay is
            // reconfigured.
            if (videoConfig != config) {
                videoConfig = config
                updateVideoConfig(config, isMirror)
                // A non-empty publishCdnUrl marks an active relay, whose size is updated to the
                // new encode size.
                if (publishCdnUrl.isNotEmpty()) {
                    // 更新 Publish CDN 的分辨率
                    pushToCdnUseCase.updatePushToCdn(cdnJoinRoomId, publishCdnUrl, config.encodeWidth, config.encodeHeight)
                }
            }
        }
    }

    private var isMirror = false

    /**
     * 每次更新都新建一个 VideoEncoderConfiguration
     */
    private fun updateVideoConfig(config: RtcVideoConfig, isMirror: Boolean) {
        // A fresh VideoEncoderConfiguration is built from the given config and mirror flag on
        // every call, so nothing carries over from the previous one.
        taskChannel.runBlock {
            val videoConfig = VideoEncoderConfiguration()
            videoConfig.dimensions =
                VideoEncoderConfiguration.VideoDimensions(config.encodeWidth, config.encodeHeight)
            videoConfig.frameRate = config.fps
            videoConfig.bitrate = config.bitrate
            videoConfig.orientationMode =
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
            videoConfig.mirrorMode =
                if (!isMirror) VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_ENABLED
                else VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_DISABLED
            val result = engine.setVideoEncoderConfiguration(videoConfig)
            onApiCalledResult("setVideoEncoderConfiguration", result)
        }
    }

    override fun setCaptureVideoFrameCallback(callback: IRtcCaptureVideoFrameCallback?) {
        taskChannel.runBlock {
            // The callback is set on the observer shared with FaceUnity, so it takes effect for
            // the next frames that observer handles.
            videoFrameObserver.frameCallback = callback
        }
    }

    override suspend fun waitDestroyGLContext() {
    }

    override suspend fun destroyEngine() {
        log { "destroyEngine" }

        // The coroutine resumes only after the block has destroyed the engine, so a caller
        // returning from destroyEngine sees rtcEngine already cleared.
        suspendCancellableCoroutine<Unit> { cont ->
            taskChannel.runBlock {
                //释放语音回调
                soundLevelHandler.clear()
                //资源释放
                io.agora.rtc2.RtcEngine.destroy()
                // Cleared so the next AgoraRtcImpl creates a new engine instead of using the
                // destroyed one.
                rtcEngine = null
                cont.resume(Unit)
            }
        }
    }

    private var metadataObserver: AgoraMetadataObserver? = null
    override fun sendMediaSideInfo(data: ByteArray) {
        taskChannel.runBlock {
            // Has no effect when no observer is registered, which is before login or after logout.
            metadataObserver?.seiData = data
        }
    }

    override fun startUplinkSpeedTest(bitrate: Int, callback: (RtcNetworkQualityLevel) -> Unit) {
        taskChannel.runBlock {
            // One-shot: the first result is passed on, then the callback is cleared and the probe
            // stopped, so later reports are not delivered.
            eventHandler.speedTestResultCallback = {
                callback(it)
                // 拿到一次结果后就停止测速
                eventHandler.speedTestResultCallback = null
                stopUplinkSpeedTest()
            }
            // The uplink bitrate is 1024 times the argument in bps; a bitrate of 500 becomes
            // 512000 bps.
            val config = LastmileProbeConfig()
            config.probeUplink = true
            // 期望上行码率（bps）
            config.expectedUplinkBitrate = 1024 * bitrate
            engine.startLastmileProbeTest(config)
        }
    }

    private fun stopUplinkSpeedTest() {
        taskChannel.runBlock {
            engine.stopLastmileProbeTest()
            eventHandler.speedTestResultCallback = null
        }
    }

    override fun enableCameraForFaceUnity(enable: Boolean) {
        taskChannel.runBlock {
            isFaceUnityPreviewing = enable
            // When the main camera preview is on, FaceUnity never changes local video or frame
            // flipping and the camera track is published.
            if (isMainOpenCamera) {
                // 上层已经调用 [startVideoPreview]：不用翻转，推摄像头流
                val option = ChannelMediaOptions()
                option.publishCameraTrack = true
                engine.updateChannelMediaOptions(option)
                videoFrameObserver.flipX = false
            } else {
                // 是否推流、是否翻转，取决于参数 enable:true=预览，false=开播
                engine.enableLocalVideo(enable)
                // Here enable=true turns local video on only for FaceUnity preview without
                // publishing the camera, while false publishes the camera track and shuts local
                // video down.
                val option = ChannelMediaOptions()
                option.publishCameraTrack = !enable
                engine.updateChannelMediaOptions(option)
                // Frames are flipped horizontally only during FaceUnity-only preview; for example
                // enable=true gives flipX=true and enable=false gives flipX=false.
                videoFrameObserver.flipX = !enable
                if (enable) {
                    videoFrameObserver.start()
                    engine.registerVideoFrameObserver(videoFrameObserver)
                } else {
                    videoFrameObserver.stop()
                    engine.registerVideoFrameObserver(null)
                }
            }
        }
    }

    fun onApiCalledResult(funcName: String, errorCode: Int) {
        // Only non-zero results are logged, and only in debug builds; nothing is thrown, so
        // callers go on after a failed engine call.
        if (initConfig.isDebug && errorCode != 0) {
            logE { "onApiCalledResult, funcName=$funcName, errorCode=$errorCode" }
        }
    }
}
