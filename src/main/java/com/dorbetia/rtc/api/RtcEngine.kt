package com.dorbetia.rtc.api

import android.view.TextureView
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
import com.dorbetia.rtc.config.RtcLoginRoomConfig
import com.dorbetia.rtc.config.RtcPublishStreamConfig
import com.dorbetia.rtc.config.RtcVideoConfig
import kotlinx.coroutines.flow.SharedFlow

/**
 * Common API over the ZEGO, Agora and TRTC backends, picked by RtcService.createRtc from
 * RtcInitConfig.roomSdk.
 */
interface RtcEngine {

    /**
     * All events are SharedFlows. A collector sees only what is emitted after it subscribes,
     * unless the implementation replays, so start collecting before calling the login, publish or
     * play methods.
     */
    val playStreamEvent: SharedFlow<RtcPlayStreamEvent>

    /**
     * Sound meter values for voice calls only
     */
    val soundLevelEvent: SharedFlow<RtcSoundLevelEvent>

    val mediaSideInfoEvent: SharedFlow<RtcMediaSideInfo>
    /**
     * loginRoom suspends but returns nothing, so this flow is where the true or false login
     * outcome is seen.
     */
    val loginResultEvent: SharedFlow<Boolean>
    val publishStreamEvent: SharedFlow<RtcPublishStreamEvent>
    val publishStreamQualityEvent: SharedFlow<RtcPublishStreamQuality>
    val playStreamQualityEvent: SharedFlow<RtcPlayStreamQuality>
    val ntp: Long

    /**
     * Destroy RTC. Wait Recycle OpenGL ES object gl context.
     */
    suspend fun destroyEngine()

    /**
     * Wait Recycle OpenGL ES object gl context.
     */
    suspend fun waitDestroyGLContext()

    /**
     * Cannot set config when playing
     */
    fun prepareMediaPlayerForPublish(id: RtcID, token: String, mediaPlayerId: Int) {

    }

    /**
     * Set up play media, cannot be set up during publishing
     */
    fun prepareMusicPlayer(mediaPlayerId: Int) {

    }

    /**
     * Publish the music of the given media player as a stream
     */
    @Deprecated(message = "")
    fun startPublishingMusicStream(id: RtcID, token: String, mediaPlayerId: Int) {

    }

    /**
     * Start the host and stop the music
     */
    fun stopPublishingMusicStream(id: RtcID, mediaPlayerId: Int)

    /**
     * set audio device mode
     * @param useCallChannel Agora use COMMUNICATION mode or not, for noise suppression setting
     */
    fun setAudioDeviceMode(useCallChannel: Boolean)

    /**
     * @param id The same appid and streamID can be pushed and pulled
     */
    fun setPlayStreamView(id: RtcID, textureView: TextureView?, connection: RtcConnection?)

    /**
     * set play volume
     * @param volume [0, 100]
     */
    fun setPlayVolume(id: RtcID, volume: Int, connection: RtcConnection?)

    /**
     * Login room with [config]
     */
    suspend fun loginRoom(config: RtcLoginRoomConfig)

    /**
     * Log out, return to failure if not logged in
     */
    fun logoutRoom(roomId: Int)

    /**
     * setting dummy capture
     */
    fun setDummyCaptureImagePath(filePath: String?)

    /**
     * Sets the configuration of the video encoder
     * The video capture parameter affects the coding resolution.
     */
    fun setVideoConfig(config: RtcVideoConfig)

    /**
     * start video preview
     */
    fun startVideoPreview(previewView: TextureView, source: String)

    /**
     * stop video preview
     */
    fun stopVideoPreview(source: String)

    /**
     * start publish stream
     *
     * @param id client id (RoomID or UserID)
     */
    fun startPublishingStream(id: RtcID, config: RtcPublishStreamConfig)
    /**
     * stop publishing stream
     */
    fun stopPublishingStream()

    /**
     * Mute for push all audio, suspended, SDK has added debounce start
     */
    fun mutePublishStreamAudio(mute: Boolean)

    /**
     * Only suspend the push automatically
     */
    fun mutePublishStreamVideo(mute: Boolean)

    /**
     * switch camera (split capture and switch camera)
     */
    fun switchCamera(useFront: Boolean, source: String)

    /**
     * @param isMirror while front is true
     */
    fun setVideoMirrorMode(isMirror: Boolean)

    /**
     * @param volume [0, 100]
     */
    fun setCaptureVolume(volume: Int)

    fun setCaptureVideoFrameCallback(callback: IRtcCaptureVideoFrameCallback?)

    /**
     * Agora RTC only use
     */
    fun enableCameraForFaceUnity(enable: Boolean)

    /**
     * Low Latency mode for gaming
     */
    fun enableLowLatency(enable: Boolean)

    /**
     * suggest send interval about 200ms
     */
    fun sendMediaSideInfo(data: ByteArray)

    /**
     * @param id push and pull stream id
     * @param cdnUrl target cdn + stream id is automatically assembled in the sdk
     * @param disableVideo whether to publish without video
     */
    fun addPublishCdnUrl(id: RtcID, cdnUrl: String, disableVideo: Boolean)

    /**
     * This takes targetUrl, while addPublishCdnUrl takes a cdnUrl that the SDK completes with the
     * stream id.
     */
    fun removePublishCdnUrl(id: RtcID, targetUrl: String)

    /**
     * @param bitrate bitrate used for the test
     * @param callback Uplink network quality test results
     */
    fun startUplinkSpeedTest(bitrate: Int, callback: (quality: RtcNetworkQualityLevel) -> Unit)

    /**
     * textureView may be null, so a stream can be started without a view and attached later with
     * setPlayStreamView.
     */
    fun startPlayingStream(id: RtcID, textureView: TextureView?, connection: RtcConnection?)
    /**
     * This takes the same id and connection pair as startPlayingStream, so keep both to stop the
     * right stream.
     */
    fun stopPlayingStream(id: RtcID, connection: RtcConnection?)
    /**
     * The returned player's getId() gives the int that prepareMediaPlayerForPublish,
     * prepareMusicPlayer and stopPublishingMusicStream take as mediaPlayerId.
     */
    fun createMediaPlayer(publish: Boolean): IRtcMediaPlayer
    /**
     * This player is started by RtcID and url through IRtcLivePlayer. It is separate from the
     * playing-stream methods on this engine.
     */
    fun createLivePlayer(): IRtcLivePlayer
    val rtcMusicMixPlayer: IRtcMusicMixPlayer

    /**
     * Enable user flow record
     * @param enable If enable record
     */
    fun enableRecordingSignal(enable: Boolean)
}
