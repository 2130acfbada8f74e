/*
 * A single live-room front for one MultiRtcImpl engine. It logs each call and forwards it, and it
 * re-exposes the engine's event flows and player factories. The engine is built once, when the
 * object first loads. Its SDK comes from a dev flag or from the value stored in KVCache, and its
 * traffic-control bitmask comes from the push config. A video broadcaster login stores its SDK, so
 * the next process start picks that SDK. Publishing also keeps a cached CDN relay in
 * PublishCdnHelper, sets publishStateFlow and starts or stops the foreground service, while the
 * init block sends publish and app events to their handlers.
 */
package com.dorbetia.live.rtc

import android.annotation.SuppressLint
import android.view.TextureView
import com.dorbetia.android.GlobalContext
import com.dorbetia.app.event.AppEventManager
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.kvcache.KVCache
import com.dorbetia.library.log.L
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.utils.http.DomainHelper
import com.dorbetia.live.push.base.bean.PushStreamConfig
import com.dorbetia.live.push.base.utils.PushSysProperties
import com.dorbetia.live.rtc.bean.PublishState
import com.dorbetia.live.rtc.faceunity.FaceUnityManager
import com.dorbetia.network.api.RoomSdkEnum
import com.dorbetia.rtc.api.IRtcLivePlayer
import com.dorbetia.rtc.api.IRtcMediaPlayer
import com.dorbetia.rtc.api.IRtcMusicMixPlayer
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
import com.dorbetia.rtc.config.RtcScene
import com.dorbetia.rtc.config.RtcVideoConfig
import com.dorbetia.rtc.impl.MultiRtcImpl
import com.dorbetia.rtc.service.RtcForegroundService
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest

@SuppressLint("StaticFieldLeak")
object LiveRoomRtcManager {
    private const val TAG = "LiveRoomRtcManager"

    private val roomScope by lazy { MainScope() }
    /**
     * This delegate must be declared above rtcEngine. Object properties initialize in text order,
     * and building the engine reads kvCache through getRoomSdk.
     */
    private val kvCache by lazy { KVCache.withDefaultID() }
    private const val KET_SDK = "key_rtc_sdk"
    /**
     * Debug mode is on unless DomainHelper reports a product or release domain.
     */
    internal val rtcEngine: MultiRtcImpl = MultiRtcImpl(
        RtcInitConfig(
            GlobalContext.get(),
            roomScope,
            !DomainHelper.isProduct() && !DomainHelper.isRelease(),
            getRoomSdk(),
            getTcProperties()
        )
    )

    /**
     * Holds the last mirror mode passed to setVideoMirrorMode, so switchCamera can flip it.
     */
    private var isMirror = true
    /**
     * Holds the last camera requested through switchCamera. It starts as the front camera.
     */
    private var useFrontCamera = true
    /**
     * Each of these getters returns the engine's own flow, so collectors subscribe straight to the
     * engine.
     */
    val changeSdkEventFlow: SharedFlow<RoomSdkEnum>
        get() = rtcEngine.changeSdkEventFlow
    val publishStreamEvent: SharedFlow<RtcPublishStreamEvent>
        get() = rtcEngine.publishStreamEvent
    val playStreamEvent: SharedFlow<RtcPlayStreamEvent>
        get() = rtcEngine.playStreamEvent
    val publishStreamQualityEvent: SharedFlow<RtcPublishStreamQuality>
        get() = rtcEngine.publishStreamQualityEvent
    val playStreamQualityEvent: SharedFlow<RtcPlayStreamQuality>
        get() = rtcEngine.playStreamQualityEvent
    val soundLevelEvent: SharedFlow<RtcSoundLevelEvent>
        get() = rtcEngine.soundLevelEvent
    val loginResultEvent: SharedFlow<Boolean>
        get() = rtcEngine.loginResultEvent
    val mediaSideInfoEvent: SharedFlow<RtcMediaSideInfo>
        get() = rtcEngine.mediaSideInfoEvent
    val rtcMusicMixPlayer: IRtcMusicMixPlayer
        get() = rtcEngine.rtcMusicMixPlayer
    /**
     * Set to Starting by startPublishingStream and back to Idle by stopPublishingStream. Because
     * it is a public MutableStateFlow, other code can also write it.
     */
    val publishStateFlow: MutableStateFlow<PublishState> = MutableStateFlow(PublishState.Idle)
    /**
     * Holds at most one cached stream ID and CDN URL pair, so the next publish or stop can remove
     * that relay.
     */
    private val publishCdnHelper: PublishCdnHelper by lazy {
        PublishCdnHelper()
    }

    fun createLivePlayer(): IRtcLivePlayer = rtcEngine.createLivePlayer()
    fun createExoMediaPlayer(): IRtcMediaPlayer = rtcEngine.createExoMediaPlayer()
    fun createMediaPlayer(publish: Boolean): IRtcMediaPlayer =
        rtcEngine.createMediaPlayer(publish)

    /**
     * collectLatest cancels an unfinished handler call when a newer event arrives. Both collectors
     * run for as long as AppScope.ioScope lives.
     */
    init {
        AppScope.ioScope.launch {
            publishStreamEvent.collectLatest { handlePublishStreamEvent(it) }
        }
        AppScope.ioScope.launch {
            AppEventManager.eventFlow.collectLatest { handleAppEvent(it) }
        }
    }

    suspend fun loginRoom(config: RtcLoginRoomConfig, source: String) {
        log { "loginRoom: config=${config}, source=${source}" }
        // Only a video broadcaster login persists the SDK. For example, an audio chat login on
        // TRTC leaves the stored choice unchanged.
        if (config.scene == RtcScene.Video && config.role == RtcRole.Broadcaster) {
            // 视频开播时记录RTC SDK
            saveRoomSdk(config.roomSdk)
        }
        rtcEngine.loginRoom(config)
    }

    fun setCaptureVideoFrameCallback(callback: IRtcCaptureVideoFrameCallback?) {
        log { "setCaptureVideoFrameCallback" }
        rtcEngine.setCaptureVideoFrameCallback(callback)
    }

    fun logoutRoom(roomId: Int, source: String) {
        log { "logoutRoom: roomId=${roomId}, source=${source}" }
        rtcEngine.logoutRoom(roomId)
    }

    fun startVideoPreview(previewView: TextureView, source: String) {
        log { "startPreview, source=${source}" }
        rtcEngine.startVideoPreview(previewView, source)
    }

    fun stopVideoPreview(source: String) {
        log { "stopPreview, source=${source}" }
        rtcEngine.stopVideoPreview(source)
    }

    fun setDummyCaptureImagePath(filePath: String?) {
        log { "setDummyCaptureImagePath, filePath=${filePath}" }
        rtcEngine.setDummyCaptureImagePath(filePath)
    }

    fun showCurrentSdkToastForDebug() {
        rtcEngine.showCurrentSdkToastForDebug()
    }

    fun switchCamera(useFront: Boolean, source: String) {
        log { "switchCamera, useFront=$useFront, source=$source" }
        // Example: mirroring is on with the front camera. Switching to the back camera differs
        // from the stored camera, so mirroring turns off; switching to the back camera again
        // changes nothing.
        val useFrontCameraSame = useFront == useFrontCamera
        useFrontCamera = useFront
        rtcEngine.switchCamera(useFront, source)
        if (!useFrontCameraSame) {
            // 前后摄像头切换时翻转镜像模式, 相同时不用重置镜像模式
            setVideoMirrorMode(!isMirror)
        }
        // The face effect pipeline is told about the camera as well, whether or not the camera
        // changed.
        FaceUnityManager.switchCamera(useFront)
    }

    fun mutePublishStreamVideo(mute: Boolean) {
        log { "mutePublishStreamVideo, mute=$mute" }
        rtcEngine.mutePublishStreamVideo(mute)
    }

    fun mutePublishStreamAudio(mute: Boolean) {
        log { "mutePublishStreamAudio, mute=$mute" }
        rtcEngine.mutePublishStreamAudio(mute)
    }

    /**
     * [enable]启用推流录音信号
     */
    fun enableRecordingSignal(enable: Boolean) {
        log { "enableRecordingSignal, enable=$enable" }
        rtcEngine.enableRecordingSignal(enable)
    }

    fun setPlayVolume(id: RtcID, volume: Int, connection: RtcConnection?) {
        log { "setPlayVolume, uid=${id.uid}, volume=$volume" }
        rtcEngine.setPlayVolume(id, volume, connection)
    }

    fun setCaptureVolume(volume: Int) {
        log { "setCaptureVolume, volume=${volume}" }
        rtcEngine.setCaptureVolume(volume)
    }

    fun setVideoConfig(config: RtcVideoConfig) {
        log { "setVideoConfig, config=$config" }
        rtcEngine.setVideoConfig(config)
    }

    fun setVideoMirrorMode(isMirror: Boolean) {
        log { "setVideoMirrorMode, isMirror=$isMirror" }
        // Stored before the engine call, so the next camera switch flips from this value.
        this.isMirror = isMirror
        rtcEngine.setVideoMirrorMode(isMirror)
    }

    fun setAudioDeviceMode(useCallChannel: Boolean) {
        log { "setAudioDeviceMode, useCallChannel=$useCallChannel" }
        rtcEngine.setAudioDeviceMode(useCallChannel)
    }

    /**
     * 开始推流
     */
    fun startPublishingStream(id: RtcID, config: RtcPublishStreamConfig) {
        log { "startPublishingStream, id=$id, config=$config" }
        // Removes any relay cached under this stream ID before publishing starts again, so an old
        // CDN push is not left running.
        stopLastPublishCdnUrl(id.streamID)
        rtcEngine.startPublishingStream(id, config)
        // A relay is added only for a non-empty URL. Ktv and Chat scenes relay audio only, because
        // disableVideo is true for them.
        config.cdnUrl?.takeIf { it.isNotEmpty() }?.let { cdnUrl ->
            addPublishCdnUrl(id, cdnUrl, config.scene == RtcScene.Ktv || config.scene == RtcScene.Chat)
        }
        // The state becomes Starting right after the engine call, and the foreground service
        // starts with the current room's title and cover.
        publishStateFlow.value = PublishState.Starting
        startForegroundService("startPublishingStream")
    }

    fun stopPublishingStream() {
        log { "stopPublishingStream" }
        // The engine stops first, then the cached CDN relay is removed, then the state returns to
        // Idle and the foreground service stops.
        rtcEngine.stopPublishingStream()
        stopLastPublishCdnUrl("")
        publishStateFlow.value = PublishState.Idle
        stopForegroundService("stopPublishingStream")
    }

    fun prepareMediaPlayerForPublish(id: RtcID, token: String, mediaPlayerId: Int) {
        log { "preStartPublishingMusicStream, uid=${id.uid}" }
        rtcEngine.prepareMediaPlayerForPublish(id, token, mediaPlayerId)
    }

    fun prepareMusicPlayer(mediaPlayerId: Int) {
        rtcEngine.prepareMusicPlayer(mediaPlayerId)
    }

    /**
     * 开始推歌流
     */
    fun startPublishingMusicStream(id: RtcID, token: String, mediaPlayerId: Int) {
        log { "startPublishingMusicStream, uid=${id.uid}" }
        rtcEngine.startPublishingMusicStream(id, token, mediaPlayerId)
    }

    fun stopPublishingMusicStream(id: RtcID, mediaPlayerId: Int) {
        log { "stopPublishingMusicStream, uid=${id.uid}" }
        rtcEngine.stopPublishingMusicStream(id, mediaPlayerId)
    }

    /**
     * 停止上一个推流CDN地址
     */
    private fun stopLastPublishCdnUrl(streamID: String?) {
        log { "stopLastPublishCdnUrl, streamID=$streamID" }
        // The cached pair holds the stream ID first and the URL second. The removal uses an RtcID
        // with uid 0 and that stream ID.
        val cdnUrlItem = publishCdnHelper.getCachePublishCdnUrl(streamID)
        if (cdnUrlItem != null) {
            removePublishCdnUrl(RtcID(0, cdnUrlItem.first), cdnUrlItem.second)
        }
    }

    /**
     * 推流到CDN地址
     * @param disableVideo 是否仅推流音频到 cdn
     */
    private fun addPublishCdnUrl(id: RtcID, cdnUrl: String, disableVideo: Boolean) {
        log { "addPublishCdnUrl, uid=${id.uid}, cdnUrl=${cdnUrl}" }
        rtcEngine.addPublishCdnUrl(id, cdnUrl, disableVideo)
        // Saved only after the engine call, so a later stopLastPublishCdnUrl can find this relay
        // and remove it.
        publishCdnHelper.savePublishCdnUrl(id.streamID, cdnUrl)
    }

    private fun removePublishCdnUrl(id: RtcID, cdnUrl: String) {
        log { "removePublishCdnUrl, uid=${id.uid}, cdnUrl=$cdnUrl" }
        // An empty URL skips the engine call, but the cache is still cleared below.
        if (cdnUrl.isNotEmpty()) {
            rtcEngine.removePublishCdnUrl(id, cdnUrl)
        }
        // 清除本地缓存
        publishCdnHelper.removePublishCdnUrlCache()
    }

    /**
     * A null connection is passed through to the engine as is. The same holds for
     * setPlayStreamView and stopPlayingStream.
     */
    fun startPlayingStream(id: RtcID, textureView: TextureView?, connection: RtcConnection? = null) {
        log { "startPlayingStream, uid=${id.uid}, connection=${connection}" }
        rtcEngine.startPlayingStream(id, textureView, connection)
    }

    fun setPlayStreamView(id: RtcID, textureView: TextureView?, connection: RtcConnection? = null) {
        log { "setPlayStreamView, uid=${id.uid}, textureView=${textureView}, connection=${connection}" }
        rtcEngine.setPlayStreamView(id, textureView, connection)
    }

    fun stopPlayingStream(id: RtcID, connection: RtcConnection? = null) {
        log { "stopPlayingStream, uid=${id.uid}" }
        rtcEngine.stopPlayingStream(id, connection)
    }

    fun enableLowLatency(enable: Boolean) {
        log { "enableLowLatency, enable=$enable" }
        rtcEngine.enableLowLatency(enable)
    }

    fun destroyEngine() {
        log { "destroyEngine" }
        // Destruction is launched on the main-dispatched roomScope, so this call returns before
        // destroyRtcEngine runs.
        roomScope.launch { destroyRtcEngine() }
    }

    fun sendMediaSideInfo(json: String) {
        log { "sendMediaSideInfo" }
        // Kotlin's toByteArray encodes the JSON as UTF-8.
        rtcEngine.sendMediaSideInfo(json.toByteArray())
    }

    /**
     * 上行网络质量探测
     * @param bitrate 需要探测的码率
     * @param qualityCallback 探测结果回调
     */
    fun startUplinkSpeedTest(bitrate: Int, qualityCallback: (RtcNetworkQualityLevel) -> Unit) {
        log { "startUplinkSpeedTest, bitrate=$bitrate" }
        // Every result from the engine is forwarded to the caller's callback.
        rtcEngine.startUplinkSpeedTest(bitrate) { qualityCallback(it) }
    }

    /**
     * 获取RTC引擎时间
     */
    val NTP: Long
        get() = rtcEngine.ntp

    fun enableCameraForFaceUnity(enable: Boolean) {
        rtcEngine.enableCameraForFaceUnity(enable)
    }

    /**
     * 展示当前直播间的Room::title和Room::cover, 没有时[title]默认"-", [cover]默认为空
     */
    internal fun startForegroundService(tag: String) {
        val room = LiveRoomManager.room
        L.d(TAG) { "startForegroundService: [${tag}] title=${room?.title}, cover=${room?.cover}" }
        RtcForegroundService.start(
            GlobalContext.get(),
            title = room?.title ?: "-",
            cover = room?.cover ?: ""
        )
    }

    private fun stopForegroundService(tag: String) {
        L.d(TAG) { "stopForegroundService: [${tag}]" }
        RtcForegroundService.stop(GlobalContext.get())
    }

    private fun getTcProperties(): Int? {
        // The push config is read once, while the engine is being built, so later config changes
        // don't reach this engine.
        val pushStreamConfig = (PushSysProperties.pushStreamConfig.get()) as PushStreamConfig
        val zegoTrafficControlProperties = pushStreamConfig.zegoTrafficControlProperties
        // Combines all flags with bitwise OR. For example, [1, 4] gives 5, and a null or empty
        // list gives null.
        return zegoTrafficControlProperties?.takeIf { it.isNotEmpty() }
            ?.reduce { acc, i -> acc.or(i) }
    }

    private fun getRoomSdk(): RoomSdkEnum {
        if (DevConstants.isDevBuild()) {
            // Dev builds can force an SDK through the "rtc" dev flag, ignoring case, so "agora"
            // selects AGORA. Any other value falls back to the stored choice.
            return when (DevConstants.getDevFlagValue("rtc").uppercase()) {
                "ZEGO" -> RoomSdkEnum.ZEGO
                "TRTC" -> RoomSdkEnum.TRTC
                "AGORA" -> RoomSdkEnum.AGORA
                else -> getSdkFromKV()
            }
        } else {
            return getSdkFromKV()
        }
    }

    /**
     * A missing key reads as -1. Only the stored AGORA and TRTC values map to those SDKs, and
     * anything else becomes ZEGO.
     */
    private fun getSdkFromKV(): RoomSdkEnum = when (kvCache.getInt(KET_SDK, -1)) {
        RoomSdkEnum.AGORA.value -> RoomSdkEnum.AGORA
        RoomSdkEnum.TRTC.value -> RoomSdkEnum.TRTC
        else -> RoomSdkEnum.ZEGO // 默认使用Zego
    }

    private fun saveRoomSdk(sdk: RoomSdkEnum) {
        // Stores only the enum's value. getSdkFromKV maps it back to an SDK on the next engine
        // build.
        kvCache.put(KET_SDK, sdk.value)
    }

    /**
     * The message lambda is handed to L.d as is, without being evaluated here.
     */
    private fun log(message: () -> String) {
        L.d(TAG, message)
    }
}
