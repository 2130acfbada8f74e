/*
 * Wraps one concrete RtcEngine, picked by RtcService.createRtc from the current RtcInitConfig, and
 * forwards each RtcEngine call to it. Setter calls that shape capture or device behaviour are also
 * recorded as IRtcState objects, at most one per state class, so they can be replayed later. When
 * loginRoom asks for a room SDK that differs from the running engine's type, the old engine is
 * torn down and a new one is built. The recorded states are stopped on the old engine and started
 * on the new one, and then the login and a change event follow. Event flows are exposed through
 * RtcSharedFlow wrappers that initEngineConfig re-points at each new engine.
 */
package com.dorbetia.rtc.impl

import android.view.TextureView
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.network.api.RoomSdkEnum
import com.dorbetia.rtc.RtcService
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
import com.dorbetia.rtc.config.RtcVideoConfig
import com.dorbetia.rtc.impl.agora.AgoraRtcImpl
import com.dorbetia.rtc.impl.exoplayer.ExoMediaPlayer
import com.dorbetia.rtc.impl.state.AudioDeviceModeState
import com.dorbetia.rtc.impl.state.CaptureVideoFrameCallbackState
import com.dorbetia.rtc.impl.state.DummyCaptureImagePathState
import com.dorbetia.rtc.impl.state.EnableLowLatencyState
import com.dorbetia.rtc.impl.state.EnableRecordingSignalState
import com.dorbetia.rtc.impl.state.IRtcState
import com.dorbetia.rtc.impl.state.MutePublishStreamAudioState
import com.dorbetia.rtc.impl.state.MutePublishStreamVideoState
import com.dorbetia.rtc.impl.state.RtcSharedFlow
import com.dorbetia.rtc.impl.state.StartVideoPreviewState
import com.dorbetia.rtc.impl.state.SwitchCameraState
import com.dorbetia.rtc.impl.state.VideoConfigState
import com.dorbetia.rtc.impl.state.VideoMirrorState
import com.dorbetia.rtc.impl.tencent.TrtcRtcEngine
import com.dorbetia.rtc.impl.zego.ZegoRtcImpl
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * config is reassigned by loginRoom with a copy carrying the requested roomSdk; createEngine,
 * createExoMediaPlayer and showCurrentSdkToastForDebug read it.
 */
class MultiRtcImpl(
    private var config: RtcInitConfig
) : RtcEngine {

    companion object {
        const val SOUND_MONITOR_INTERVAL_MS = 500
    }

    /**
     * A default MutableSharedFlow has no replay and no buffer, so a late subscriber never sees a
     * past switch, and emit waits until current subscribers take the value.
     */
    private val _changeSdkEventFlow = MutableSharedFlow<RoomSdkEnum>()
    val changeSdkEventFlow = _changeSdkEventFlow.asSharedFlow()

    /**
     * Each wrapper is created once, with the initial config's roomScope. Engine swaps only hand it
     * the new engine's flow through changeFlow, so callers collect from the wrapper rather than
     * from any one engine.
     */
    private val _publishStreamEventFlow = RtcSharedFlow<RtcPublishStreamEvent>(config.roomScope)
    override val publishStreamEvent: SharedFlow<RtcPublishStreamEvent>
        get() = _publishStreamEventFlow.sharedFlow

    private val _playStreamEventFlow = RtcSharedFlow<RtcPlayStreamEvent>(config.roomScope)
    override val playStreamEvent: SharedFlow<RtcPlayStreamEvent>
        get() = _playStreamEventFlow.sharedFlow

    private val _publishStreamQualityEventFlow =
        RtcSharedFlow<RtcPublishStreamQuality>(config.roomScope)
    override val publishStreamQualityEvent: SharedFlow<RtcPublishStreamQuality>
        get() = _publishStreamQualityEventFlow.sharedFlow

    private val _playStreamQualityEventFlow =
        RtcSharedFlow<RtcPlayStreamQuality>(config.roomScope)
    override val playStreamQualityEvent: SharedFlow<RtcPlayStreamQuality>
        get() = _playStreamQualityEventFlow.sharedFlow

    private val _soundLevelEventFlow = RtcSharedFlow<RtcSoundLevelEvent>(config.roomScope)
    override val soundLevelEvent: SharedFlow<RtcSoundLevelEvent>
        get() = _soundLevelEventFlow.sharedFlow

    private val _loginResultEventFlow = RtcSharedFlow<Boolean>(config.roomScope)
    override val loginResultEvent: SharedFlow<Boolean>
        get() = _loginResultEventFlow.sharedFlow

    private val _mediaSideInfoEventFlow =
        RtcSharedFlow<RtcMediaSideInfo>(config.roomScope)
    override val mediaSideInfoEvent: SharedFlow<RtcMediaSideInfo>
        get() = _mediaSideInfoEventFlow.sharedFlow

    /**
     * Read through rtcEngine on every access, so after a switch the value comes from the new
     * engine.
     */
    override val ntp: Long
        get() = rtcEngine.ntp

    override val rtcMusicMixPlayer: IRtcMusicMixPlayer
        get() = rtcEngine.rtcMusicMixPlayer

    /**
     * The player comes from whichever engine is current at the call; loginRoom does not recreate
     * it when it switches engines.
     */
    override fun createLivePlayer(): IRtcLivePlayer {
        return rtcEngine.createLivePlayer()
    }

    /**
     * Built from config.application alone and never goes through rtcEngine, so it does not depend
     * on which SDK is active.
     */
    fun createExoMediaPlayer(): IRtcMediaPlayer {
        return ExoMediaPlayer(config.application)
    }

    override fun createMediaPlayer(publish: Boolean): IRtcMediaPlayer {
        return rtcEngine.createMediaPlayer(publish)
    }

    /**
     * Drops any state of the same class before appending, so the list holds the latest value per
     * class, in order of last call. Example: mirror(true), then switchCamera, then mirror(false)
     * leaves [SwitchCameraState, VideoMirrorState(false)].
     */
    private fun addState(state: IRtcState) {
        removeState(state.javaClass)
        rtcStateList.add(state)
    }

    /**
     * Matches on the exact runtime class, so an instance of a subclass of the given class stays in
     * the list.
     */
    private fun removeState(state: Class<out IRtcState>) {
        rtcStateList.removeAll { it.javaClass == state }
    }

    /**
     * Compares the requested roomSdk with the running engine's concrete type to choose between a
     * plain login and a full engine swap. The when has no else branch, so each RoomSdkEnum value
     * needs its own case here.
     */
    override suspend fun loginRoom(config: RtcLoginRoomConfig) = suspendCancellableCoroutine<Unit> {
        val sameEngine = when (config.roomSdk) {
            RoomSdkEnum.AGORA -> rtcEngine is AgoraRtcImpl
            RoomSdkEnum.ZEGO -> rtcEngine is ZegoRtcImpl
            RoomSdkEnum.TRTC -> rtcEngine is TrtcRtcEngine
        }
        // Same SDK: the login is launched on AppScope and the caller resumes at once, without
        // waiting for the login to finish.
        if (sameEngine) {
            AppScope.launch {
                rtcEngine.loginRoom(config)
            }
            it.resume(Unit)
            return@suspendCancellableCoroutine
        }
        // Switching SDK: tear down the current engine, then replay the recorded states on the new one
        this.config = this.config.copy(roomSdk = config.roomSdk)
        // this.config was already updated just above, so createEngine below builds the requested
        // SDK. The swap runs on AppScope and resumes the caller only after the login call and the
        // change event.
        AppScope.launch {
            // Each recorded state gets a chance to undo itself on the old engine before that
            // engine is destroyed.
            rtcStateList.forEach { state ->
                state.stopEngine(rtcEngine)
            }
            // The GL context wait comes before destroyEngine, and both finish before the new
            // engine is made.
            rtcEngine.waitDestroyGLContext()
            rtcEngine.destroyEngine()
            // createEngine also re-points every event wrapper at the new engine's flows, before
            // any state is replayed or the login starts.
            rtcEngine = createEngine(this@MultiRtcImpl.config)
            // Replays states in list order, which is the order of their most recent setter calls.
            rtcStateList.forEach { state ->
                state.startEngine(rtcEngine)
            }
            rtcEngine.loginRoom(config)
            // With no replay or buffer, emit returns only once current collectors of
            // changeSdkEventFlow have received the value, so the caller's resume also waits on
            // them.
            _changeSdkEventFlow.emit(this@MultiRtcImpl.config.roomSdk)
            it.resume(Unit)
        }
    }

    fun showCurrentSdkToastForDebug() {
        // Shows nothing unless DevConstants.DEBUG is set. The name shown follows config.roomSdk,
        // which loginRoom updates before a swap completes.
        if (DevConstants.DEBUG) {
            val sdkName = when (config.roomSdk) {
                RoomSdkEnum.AGORA -> "Agora"
                RoomSdkEnum.ZEGO -> "Zego"
                RoomSdkEnum.TRTC -> "Tencent"
            }
            Toasty.showShort("当前使用的 sdk 是 $sdkName")
        }
    }

    override fun logoutRoom(roomId: Int) {
        rtcEngine.logoutRoom(roomId)
    }

    /**
     * The engine call runs first and the state is recorded after it, replacing any earlier preview
     * state, so a swap restarts preview on the last view and source.
     */
    override fun startVideoPreview(previewView: TextureView, source: String) {
        rtcEngine.startVideoPreview(previewView, source)
        addState(StartVideoPreviewState(previewView, source))
    }

    /**
     * The state is removed before stopping, so a later swap does not restart a preview that was
     * stopped.
     */
    override fun stopVideoPreview(source: String) {
        removeState(StartVideoPreviewState::class.java)
        rtcEngine.stopVideoPreview(source)
    }

    override fun setVideoMirrorMode(isMirror: Boolean) {
        rtcEngine.setVideoMirrorMode(isMirror)
        addState(VideoMirrorState(isMirror))
    }

    override fun switchCamera(useFront: Boolean, source: String) {
        rtcEngine.switchCamera(useFront, source)
        addState(SwitchCameraState(useFront, source))
    }

    override fun mutePublishStreamVideo(mute: Boolean) {
        rtcEngine.mutePublishStreamVideo(mute)
        addState(MutePublishStreamVideoState(mute))
    }

    override fun mutePublishStreamAudio(mute: Boolean) {
        rtcEngine.mutePublishStreamAudio(mute)
        addState(MutePublishStreamAudioState(mute))
    }

    override fun enableRecordingSignal(enable: Boolean) {
        rtcEngine.enableRecordingSignal(enable)
        addState(EnableRecordingSignalState(enable))
    }

    /**
     * A null path clears the recorded state instead of storing null, so later swaps skip it.
     */
    override fun setDummyCaptureImagePath(filePath: String?) {
        rtcEngine.setDummyCaptureImagePath(filePath)
        if (filePath != null) {
            addState(DummyCaptureImagePathState(filePath))
        } else {
            removeState(DummyCaptureImagePathState::class.java)
        }
    }

    override fun setAudioDeviceMode(useCallChannel: Boolean) {
        rtcEngine.setAudioDeviceMode(useCallChannel)
        addState(AudioDeviceModeState(useCallChannel))
    }

    /**
     * Publishing, playing, CDN and volume calls are only forwarded and never recorded, so an
     * engine swap does not reissue them.
     */
    override fun startPublishingStream(id: RtcID, config: RtcPublishStreamConfig) {
        rtcEngine.startPublishingStream(id, config)
    }

    override fun stopPublishingStream() {
        rtcEngine.stopPublishingStream()
    }

    override fun prepareMediaPlayerForPublish(id: RtcID, token: String, mediaPlayerId: Int) {
        rtcEngine.prepareMediaPlayerForPublish(id, token, mediaPlayerId)
    }

    override fun startPublishingMusicStream(id: RtcID, token: String, mediaPlayerId: Int) {
        rtcEngine.startPublishingMusicStream(id, token, mediaPlayerId)
    }

    override fun prepareMusicPlayer(mediaPlayerId: Int) {
        rtcEngine.prepareMusicPlayer(mediaPlayerId)
    }

    override fun stopPublishingMusicStream(id: RtcID, mediaPlayerId: Int) {
        rtcEngine.stopPublishingMusicStream(id, mediaPlayerId)
    }

    override fun addPublishCdnUrl(id: RtcID, cdnUrl: String, disableVideo: Boolean) {
        rtcEngine.addPublishCdnUrl(id, cdnUrl, disableVideo)
    }

    override fun removePublishCdnUrl(id: RtcID, targetUrl: String) {
        rtcEngine.removePublishCdnUrl(id, targetUrl)
    }

    override fun startPlayingStream(id: RtcID, textureView: TextureView?, connection: RtcConnection?) {
        rtcEngine.startPlayingStream(id, textureView, connection)
    }

    override fun setPlayStreamView(id: RtcID, textureView: TextureView?, connection: RtcConnection?) {
        rtcEngine.setPlayStreamView(id, textureView, connection)
    }

    override fun stopPlayingStream(id: RtcID, connection: RtcConnection?) {
        rtcEngine.stopPlayingStream(id, connection)
    }

    override fun setPlayVolume(id: RtcID, volume: Int, connection: RtcConnection?) {
        rtcEngine.setPlayVolume(id, volume, connection)
    }

    override fun setCaptureVolume(volume: Int) {
        rtcEngine.setCaptureVolume(volume)
    }

    override fun setVideoConfig(config: RtcVideoConfig) {
        rtcEngine.setVideoConfig(config)
        addState(VideoConfigState(config))
    }

    /**
     * Follows the same pattern as setDummyCaptureImagePath: a non-null callback is recorded for
     * replay, and null removes it.
     */
    override fun setCaptureVideoFrameCallback(callback: IRtcCaptureVideoFrameCallback?) {
        rtcEngine.setCaptureVideoFrameCallback(callback)
        if (callback != null) {
            addState(CaptureVideoFrameCallbackState(callback))
        } else {
            removeState(CaptureVideoFrameCallbackState::class.java)
        }
    }

    /**
     * Destroys the current engine first, then the event wrappers, then each recorded state, and
     * finally empties the list so no state carries over.
     */
    override suspend fun destroyEngine() {
        rtcEngine.destroyEngine()

        _publishStreamEventFlow.destroy()
        _playStreamEventFlow.destroy()
        _publishStreamQualityEventFlow.destroy()
        _playStreamQualityEventFlow.destroy()
        _soundLevelEventFlow.destroy()
        _loginResultEventFlow.destroy()
        _mediaSideInfoEventFlow.destroy()

        rtcStateList.forEach {
            it.destroy()
        }
        rtcStateList.clear()
    }

    /**
     * Has no work of its own; during a swap, loginRoom calls this method on the inner engine
     * instead.
     */
    override suspend fun waitDestroyGLContext() {
    }

    override fun sendMediaSideInfo(data: ByteArray) {
        rtcEngine.sendMediaSideInfo(data)
    }

    override fun startUplinkSpeedTest(bitrate: Int, callback: (RtcNetworkQualityLevel) -> Unit) {
        rtcEngine.startUplinkSpeedTest(bitrate, callback)
    }

    /**
     * Recorded like the other setters, unlike enableCameraForFaceUnity below, which is only
     * forwarded.
     */
    override fun enableLowLatency(enable: Boolean) {
        rtcEngine.enableLowLatency(enable)
        addState(EnableLowLatencyState(enable))
    }

    override fun enableCameraForFaceUnity(enable: Boolean) {
        rtcEngine.enableCameraForFaceUnity(enable)
    }

    @Volatile
    private var rtcEngine: RtcEngine = createEngine(this.config)

    /**
     * Every engine, whether initial or swapped in, passes through here so its event flows are
     * wired before use.
     */
    private fun createEngine(config: RtcInitConfig): RtcEngine {
        val newEngine = RtcService.createRtc(config)
        initEngineConfig(newEngine)
        return newEngine
    }

    /**
     * Points each of the seven wrappers at the matching flow of the given engine.
     */
    private fun initEngineConfig(engine: RtcEngine) {
        _publishStreamEventFlow.changeFlow(engine.publishStreamEvent)
        _playStreamEventFlow.changeFlow(engine.playStreamEvent)
        _publishStreamQualityEventFlow.changeFlow(engine.publishStreamQualityEvent)
        _playStreamQualityEventFlow.changeFlow(engine.playStreamQualityEvent)
        _soundLevelEventFlow.changeFlow(engine.soundLevelEvent)
        _loginResultEventFlow.changeFlow(engine.loginResultEvent)
        _mediaSideInfoEventFlow.changeFlow(engine.mediaSideInfoEvent)
    }

    /**
     * Declared after rtcEngine, so it is not yet initialized while createEngine runs during
     * construction; createEngine and initEngineConfig must not touch it. CopyOnWriteArrayList lets
     * loginRoom iterate a snapshot while setters may add or remove states.
     */
    private val rtcStateList = CopyOnWriteArrayList<IRtcState>()
}
