package com.dorbetia.rtc.impl.tencent

import android.opengl.GLES20
import android.view.TextureView
import com.dorbetia.library.log.L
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
import com.dorbetia.rtc.config.RtcRole
import com.dorbetia.rtc.config.RtcVideoConfig
import com.dorbetia.rtc.impl.helper.PublishStreamEventHelper
import com.dorbetia.rtc.impl.tencent.bean.TRTCCloudInfo
import com.dorbetia.rtc.impl.tencent.bean.TRTCCloudType
import com.dorbetia.rtc.impl.tencent.bean.TRTCRtcPublishStreamInfo
import com.dorbetia.rtc.impl.tencent.bean.TRTCRtcStreamInfo
import com.dorbetia.rtc.impl.tencent.bean.clearLocalVideoProcessListener
import com.dorbetia.rtc.impl.tencent.bean.clearLocalVideoRenderListener
import com.dorbetia.rtc.impl.tencent.bean.clearPlayingStreams
import com.dorbetia.rtc.impl.tencent.bean.logoutRoom
import com.dorbetia.rtc.impl.tencent.bean.removePlayingStream
import com.dorbetia.rtc.impl.tencent.bean.toTrtcParams
import com.dorbetia.rtc.impl.tencent.player.TrtcLivePlayer
import com.dorbetia.rtc.impl.tencent.player.TrtcMusicMixImpl
import com.dorbetia.rtc.impl.tencent.player.TrtcRtcAudioEffectPlayer
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * RtcEngine over Tencent TRTC. One TRTCCloud (the main cloud) holds the room this user logged
 * into; volumes set for another channel go to a cloud info of their own (see [getOrCreateInfo]).
 * The SDK's callbacks come through [TrtcCloudListener], which turns them into the engine's flows.
 *
 * What the engine is asked but the SDK calls of this tree do not cover (preview view, camera,
 * mirror, CDN targets, SEI, low latency, audio device mode) is kept as state of the engine.
 */
class TrtcRtcEngine(private val initConfig: RtcInitConfig) : RtcEngine {

    private val roomScope: CoroutineScope get() = initConfig.roomScope

    private val publishStreamEventHelper = PublishStreamEventHelper(roomScope)
    private val cloudListener = TrtcCloudListener(roomScope, publishStreamEventHelper)
    private val videoProcessListener = TrtcVideoProcessListener()

    private val mainInfo = TRTCCloudInfo(
        cloud = TRTCCloud.sharedInstance(initConfig.application).also { it.setListener(cloudListener) },
        cloudType = TRTCCloudType.Main,
        cloudListener = cloudListener,
        videoProcessListener = videoProcessListener,
    )

    /**
     * Cloud infos of other channels, by channel.
     */
    private val otherInfos = HashMap<String, TRTCCloudInfo>()

    private val mediaPlayers = CopyOnWriteArrayList<TrtcRtcAudioEffectPlayer>()

    private val musicMixPlayer: TrtcMusicMixImpl by lazy {
        TrtcMusicMixImpl().also { it.onCloudCreated(mainInfo.cloud.audioEffectManager) }
    }

    /**
     * The config of the room logged into; null while not in a room.
     */
    var config: RtcLoginRoomConfig? = null
        private set

    /**
     * Capture volume as the SDK takes it (see applyCaptureVolume); kept while local audio is off.
     */
    internal var audioCaptureVolume: Int = 100

    /**
     * False while the microphone is muted: the SDK then gets capture volume 0.
     */
    internal var enableLocalAudio: Boolean = true

    private var captureVideoFrameCallback: IRtcCaptureVideoFrameCallback? = null
    private var videoConfig: RtcVideoConfig? = null
    private var previewView: TextureView? = null
    private var useFrontCamera = true
    private var isMirror = false
    private var muteVideo = false
    private var lowLatency = false
    private var useCallChannel = false
    private val cdnUrls = LinkedHashSet<String>()
    private var lastMediaSideInfo: ByteArray? = null

    override val playStreamEvent: SharedFlow<RtcPlayStreamEvent>
        get() = cloudListener.playStreamEvent
    override val soundLevelEvent: SharedFlow<RtcSoundLevelEvent>
        get() = cloudListener.soundLevelEvent
    override val mediaSideInfoEvent: SharedFlow<RtcMediaSideInfo>
        get() = cloudListener.mediaSideInfoEvent
    override val loginResultEvent: SharedFlow<Boolean>
        get() = cloudListener.loginResultEvent
    override val publishStreamEvent: SharedFlow<RtcPublishStreamEvent>
        get() = publishStreamEventHelper.publishStreamEvent
    override val publishStreamQualityEvent: SharedFlow<RtcPublishStreamQuality>
        get() = cloudListener.publishStreamQualityEvent
    override val playStreamQualityEvent: SharedFlow<RtcPlayStreamQuality>
        get() = cloudListener.playStreamQualityEvent

    /**
     * The SDK calls of this tree have no network time, so this is the device's wall clock in ms.
     */
    override val ntp: Long
        get() = System.currentTimeMillis()

    override val rtcMusicMixPlayer: IRtcMusicMixPlayer
        get() = musicMixPlayer

    fun getTrtcCloud(): TRTCCloud = mainInfo.cloud

    /**
     * The cloud info of [connection]'s channel, made on first use.
     * @param withListener whether a new info reports SDK events through this engine's listener
     */
    fun getOrCreateInfo(connection: RtcConnection, type: TRTCCloudType, withListener: Boolean): TRTCCloudInfo {
        return synchronized(otherInfos) {
            otherInfos.getOrPut(connection.channel) {
                log { "getOrCreateInfo: channel=${connection.channel}, type=$type" }
                TRTCCloudInfo(
                    cloud = mainInfo.cloud,
                    cloudType = type,
                    cloudListener = if (withListener) cloudListener else null,
                )
            }
        }
    }

    private fun infoOf(connection: RtcConnection?): TRTCCloudInfo {
        return if (connection != null && connection.channel != config?.channel) {
            getOrCreateInfo(connection, TRTCCloudType.OtherRoom, true)
        } else {
            mainInfo
        }
    }

    override suspend fun loginRoom(config: RtcLoginRoomConfig) {
        log { "loginRoom, $config" }
        this.config = config
        val role = if (config.role == RtcRole.Broadcaster) ROLE_ANCHOR else ROLE_AUDIENCE
        val params = config.toTrtcParams(role, initConfig.isDebug)
        mainInfo.trtcParams = params
        cloudListener.loginUid = config.uid
        cloudListener.hasPublish = false
        // The result comes to TrtcCloudListener.onEnterRoom and from there to loginResultEvent.
        mainInfo.cloud.enterRoom(params, APP_SCENE_LIVE)
    }

    override fun logoutRoom(roomId: Int) {
        log { "logoutRoom, roomId=$roomId" }
        publishStreamEventHelper.stop()
        cloudListener.hasPublish = false
        synchronized(otherInfos) {
            otherInfos.values.forEach { it.logoutRoom() }
            otherInfos.clear()
        }
        mainInfo.logoutRoom()
        // The placeholder image is not carried into the next room.
        applyDummyCaptureImagePath(null)
        mainInfo.cloud.exitRoom()
        config = null
    }

    override fun stopPublishingMusicStream(id: RtcID, mediaPlayerId: Int) {
        log { "stopPublishingMusicStream, id=$id, mediaPlayerId=$mediaPlayerId" }
        mediaPlayers.find { it.id == mediaPlayerId }?.detach()
    }

    override fun prepareMediaPlayerForPublish(id: RtcID, token: String, mediaPlayerId: Int) {
        log { "prepareMediaPlayerForPublish, id=$id, mediaPlayerId=$mediaPlayerId" }
        // Music played through the main cloud's effect manager is mixed into what it publishes.
        mediaPlayers.find { it.id == mediaPlayerId }?.attach(mainInfo.cloud)
    }

    override fun prepareMusicPlayer(mediaPlayerId: Int) {
        log { "prepareMusicPlayer, mediaPlayerId=$mediaPlayerId" }
        mediaPlayers.find { it.id == mediaPlayerId }?.attach(mainInfo.cloud)
    }

    @Deprecated(message = "")
    override fun startPublishingMusicStream(id: RtcID, token: String, mediaPlayerId: Int) {
        prepareMediaPlayerForPublish(id, token, mediaPlayerId)
    }

    override fun setAudioDeviceMode(useCallChannel: Boolean) {
        log { "setAudioDeviceMode, useCallChannel=$useCallChannel" }
        this.useCallChannel = useCallChannel
    }

    override fun setPlayStreamView(id: RtcID, textureView: TextureView?, connection: RtcConnection?) {
        log { "setPlayStreamView, id=$id, textureView=$textureView" }
        val info = infoOf(connection)
        // The stream keeps its place in the list; only the connection it plays in is updated.
        val index = info.playingStreams.indexOfFirst { it.rtcId == id }
        if (index >= 0) {
            info.playingStreams[index] = info.playingStreams[index].copy(connection = connection)
        }
    }

    override fun setPlayVolume(id: RtcID, volume: Int, connection: RtcConnection?) {
        log { "setPlayVolume, id=$id, volume=$volume, connection=$connection" }
        applyPlayVolume(connection, id, volume)
    }

    override fun setDummyCaptureImagePath(filePath: String?) {
        log { "setDummyCaptureImagePath, filePath=$filePath" }
        applyDummyCaptureImagePath(filePath)
    }

    override fun setVideoConfig(config: RtcVideoConfig) {
        log { "setVideoConfig, $config, resolution=${config.trtcVideoResolution}, mode=${config.trtcVideoResolutionMode}" }
        videoConfig = config
    }

    override fun startVideoPreview(previewView: TextureView, source: String) {
        log { "startVideoPreview, source=$source" }
        this.previewView = previewView
        videoProcessListener.enableCamera(true)
        mainInfo.cloud.setLocalVideoProcessListener(
            TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D,
            TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE,
            videoProcessListener
        )
    }

    override fun stopVideoPreview(source: String) {
        log { "stopVideoPreview, source=$source" }
        previewView = null
        videoProcessListener.enableCamera(false)
        mainInfo.cloud.clearLocalVideoProcessListener()
    }

    override fun startPublishingStream(id: RtcID, config: RtcPublishStreamConfig) {
        log { "startPublishingStream, id=$id, config=$config" }
        publishStreamEventHelper.start(config.role)
        cloudListener.hasPublish = false
        mainInfo.publishStreamInfo = TRTCRtcPublishStreamInfo(id, config)
        config.cdnUrl?.takeIf { it.isNotEmpty() }?.let { cdnUrls.add(it) }
    }

    override fun stopPublishingStream() {
        log { "stopPublishingStream" }
        publishStreamEventHelper.stop()
        cloudListener.hasPublish = false
        mainInfo.publishStreamInfo = null
        cdnUrls.clear()
    }

    override fun mutePublishStreamAudio(mute: Boolean) {
        log { "mutePublishStreamAudio, mute=$mute" }
        enableLocalAudio = !mute
        mainInfo.cloud.setAudioCaptureVolume(if (enableLocalAudio) audioCaptureVolume else 0)
    }

    override fun mutePublishStreamVideo(mute: Boolean) {
        log { "mutePublishStreamVideo, mute=$mute" }
        muteVideo = mute
    }

    override fun switchCamera(useFront: Boolean, source: String) {
        log { "switchCamera, useFront=$useFront, source=$source" }
        useFrontCamera = useFront
    }

    override fun setVideoMirrorMode(isMirror: Boolean) {
        log { "setVideoMirrorMode, isMirror=$isMirror" }
        this.isMirror = isMirror
    }

    override fun setCaptureVolume(volume: Int) {
        log { "setCaptureVolume, volume=$volume" }
        applyCaptureVolume(volume)
    }

    override fun setCaptureVideoFrameCallback(callback: IRtcCaptureVideoFrameCallback?) {
        log { "setCaptureVideoFrameCallback, callback=$callback" }
        captureVideoFrameCallback = callback
        if (callback == null) {
            mainInfo.cloud.clearLocalVideoRenderListener()
        } else {
            mainInfo.cloud.setLocalVideoRenderListener(
                TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D,
                TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE,
                localRenderListener
            )
        }
    }

    /**
     * Reads each local frame's texture back as RGBA on the SDK's GL thread and hands it on.
     */
    private val localRenderListener = object : TRTCCloudListener.TRTCVideoRenderListener {
        private var framebuffer = 0

        override fun onRenderVideoFrame(userId: String?, streamType: Int, frame: TRTCCloudDef.TRTCVideoFrame?) {
            val callback = captureVideoFrameCallback ?: return
            val texture = frame?.texture ?: return
            if (frame.width <= 0 || frame.height <= 0 || texture.textureId <= 0) return
            if (framebuffer == 0) {
                val ids = IntArray(1)
                GLES20.glGenFramebuffers(1, ids, 0)
                framebuffer = ids[0]
            }
            val buffer = ByteBuffer.allocateDirect(frame.width * frame.height * 4).order(ByteOrder.nativeOrder())
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer)
            GLES20.glFramebufferTexture2D(
                GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture.textureId, 0
            )
            GLES20.glReadPixels(0, 0, frame.width, frame.height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer)
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
            buffer.position(0)
            callback.onCapturedVideoFrameRawData(
                buffer,
                IRtcCaptureVideoFrameCallback.FrameType.RGBA,
                frame.width,
                frame.height,
                isMirror
            )
        }
    }

    override fun enableCameraForFaceUnity(enable: Boolean) {
        log { "enableCameraForFaceUnity, enable=$enable" }
        videoProcessListener.enableEffect(enable)
    }

    override fun enableLowLatency(enable: Boolean) {
        log { "enableLowLatency, enable=$enable" }
        lowLatency = enable
    }

    override fun sendMediaSideInfo(data: ByteArray) {
        lastMediaSideInfo = data
    }

    override fun addPublishCdnUrl(id: RtcID, cdnUrl: String, disableVideo: Boolean) {
        log { "addPublishCdnUrl, id=$id, cdnUrl=$cdnUrl, disableVideo=$disableVideo" }
        cdnUrls.add(cdnUrl)
    }

    override fun removePublishCdnUrl(id: RtcID, targetUrl: String) {
        log { "removePublishCdnUrl, id=$id, targetUrl=$targetUrl" }
        cdnUrls.remove(targetUrl)
    }

    override fun startUplinkSpeedTest(bitrate: Int, callback: (quality: RtcNetworkQualityLevel) -> Unit) {
        log { "startUplinkSpeedTest, bitrate=$bitrate" }
        notifyUplinkGood(callback)
    }

    override fun startPlayingStream(id: RtcID, textureView: TextureView?, connection: RtcConnection?) {
        log { "startPlayingStream, id=$id, connection=$connection" }
        val info = infoOf(connection)
        // A stream already playing is replaced, so each id is in the list once.
        info.removePlayingStream(id)
        info.playingStreams.add(TRTCRtcStreamInfo(id, connection))
    }

    override fun stopPlayingStream(id: RtcID, connection: RtcConnection?) {
        log { "stopPlayingStream, id=$id, connection=$connection" }
        infoOf(connection).removePlayingStream(id)
    }

    override fun createMediaPlayer(publish: Boolean): IRtcMediaPlayer {
        return TrtcRtcAudioEffectPlayer(publish).also { player ->
            mediaPlayers.add(player)
            // A player for local listening plays through the main cloud right away; a publishing
            // one is attached by prepareMediaPlayerForPublish.
            if (!publish) player.attach(mainInfo.cloud)
        }
    }

    override fun createLivePlayer(): IRtcLivePlayer {
        return TrtcLivePlayer(
            initConfig.application,
            roomScope,
            cloudListener.mediaSideInfoEvent,
            cloudListener.playStreamEvent,
            cloudListener.soundLevelEvent,
            cloudListener.playStreamQualityEvent,
        )
    }

    override fun enableRecordingSignal(enable: Boolean) {
        log { "enableRecordingSignal, enable=$enable" }
        mutePublishStreamAudio(!enable)
    }

    override suspend fun waitDestroyGLContext() {
        if (videoProcessListener.isGLContextDestroy) return
        suspendCancellableCoroutine<Unit> { cont ->
            videoProcessListener.onGLContextDestroyCallback = GlContextDestroyCallback(videoProcessListener, cont)
            cont.invokeOnCancellation { videoProcessListener.onGLContextDestroyCallback = null }
            // Without the process listener the SDK ends the GL context of the local video.
            mainInfo.cloud.clearLocalVideoProcessListener()
        }
    }

    override suspend fun destroyEngine() {
        log { "destroyEngine" }
        publishStreamEventHelper.stop()
        mediaPlayers.forEach { it.detach() }
        mediaPlayers.clear()
        musicMixPlayer.onCloudDestroy()
        mainInfo.clearPlayingStreams()
        mainInfo.cloud.clearLocalVideoProcessListener()
        mainInfo.cloud.clearLocalVideoRenderListener()
        if (config != null) {
            logoutRoom(config?.roomId ?: 0)
        }
        mainInfo.cloud.setListener(null)
    }

    companion object {
        private const val TAG = "TrtcRtcEngine"

        /**
         * TRTCParams.role values.
         */
        private const val ROLE_ANCHOR = 20
        private const val ROLE_AUDIENCE = 21

        /**
         * The scene enterRoom is called with: interactive live streaming.
         */
        private const val APP_SCENE_LIVE = 1

        internal fun log(message: () -> String) = L.i(TAG, message)
    }
}
