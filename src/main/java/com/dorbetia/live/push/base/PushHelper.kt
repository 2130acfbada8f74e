/*
 * Declares the contract for a live-stream push backend: SDK and beauty setup, room login and
 * logout, preview, publishing, co-host links, capture, mute and mirror controls, speed testing and
 * sound-level monitoring. Results come back through the nested callback interfaces as integer
 * state codes, usually paired with a stream ID. A PushCallback can be passed to startPublish or
 * set with setCallback. Sound-level and play-state listeners are added and removed through their
 * own methods.
 */
package com.dorbetia.live.push.base

import android.content.Context
import android.view.View
import com.dorbetia.live.push.PushSetting
import com.dorbetia.live.push.base.bean.PublishType
import com.dorbetia.live.push.base.networkquality.NetworkQualityLevel
import com.dorbetia.live.push.base.widget.IFaceUnityPreviewDialog
import java.nio.ByteBuffer
import java.util.HashMap

interface PushHelper {
    fun init(context: Context, from: String)
    fun initPush(context: Context, from: String)
    fun initFaceu(context: Context)
    fun initPushRoomSdk(context: Context, config: PushSetting?, from: String)
    fun isInit(): Boolean
    fun isInitSdkSuccess(): Boolean
    fun setInit(init: Boolean)
    fun setPushAVConfig(width: Int, height: Int)
    fun switchDefinition(config: PushSetting?): Boolean
    /**
     * The Boolean result is nullable, so callers must treat null apart from false. The login state
     * code is reported through LoginCallback.
     */
    fun loginRoom(roomId: Int, roomHash: String, isAnchor: Boolean, callback: LoginCallback) : Boolean?
    fun logoutRoom(roomId: Int, roomHash: String, tag: String) : Boolean?
    fun startPreview(context: Context, imagePath: String, type: PublishType)
    /**
     * Overload of the image-path preview above that renders into a View instead.
     */
    fun startPreview(preview: View, type: PublishType)
    fun stopPreview()
    fun startPublish(publishInfo: PublishInfo, type: PublishType, callBack: PushCallback)
    /**
     * A call with no argument passes true for stopPreview.
     */
    fun stopPublish(stopPreview: Boolean = true)
    fun getPublishDisconnectTime(): Long
    fun startLink(linkInfo: LinkInfo, linkView: View)
    fun stopLink(streamID: String)
    fun startCapture()
    fun stopCapture()
    fun setCallback(callback: PushCallback?)
    fun setVideoRenderCallback(videoRenderCallback: VideoRenderCallback)
    fun muteVideoPublish(mute: Boolean)
    fun muteAudioPublish(mute: Boolean)
    fun setMute(muted: Boolean)
    fun release(from: String)
    fun enableSpeaker(enable: Boolean)
    fun setMirrorMode(useMirrorMode: Boolean)
    fun setVideoMirrorMode(mode: Int, channelIndex: Int): Boolean
    fun setFrontCam(useFrontCamera: Boolean)
    fun showFaceuPreviewDialog(context: Context, dialog: IFaceUnityPreviewDialog)
    fun onResume()
    fun onPause()
    /**
     * The measured level is passed to a Kotlin function value rather than a callback interface.
     */
    fun startUplinkSpeedTest(bitrate: Int, callback: (NetworkQualityLevel) -> Unit)
    fun addSoundLevelCallback(streamId: String, callback: SoundLevelCallback)
    /**
     * Removal takes only the stream ID, so each stream has at most one sound-level callback to
     * remove.
     */
    fun removeSoundLevelCallback(streamId: String)
    fun startSoundLevelMonitor()
    fun stopSoundLevelMonitor()
    fun addPlayStateCallback(callBack: PlaySateCallback)
    fun removePlayStateCallback(callBack: PlaySateCallback)

    interface PushCallback {
        // The params map carries extra data alongside the publish state code.
        fun onPublishStateUpdate(stateCode: Int, streamID: String, params: HashMap<String, Any>)
        fun onPlayStateUpdate(stateCode: Int, streamID: String)
        fun onUpdatePublishTargetState(errCode: Int, streamID: String)
        fun addPublishTargetFailed()
    }

    interface PlaySateCallback {
        fun onPlayStateUpdate(stateCode: Int, streamID: String)
        fun onRenderRemoteVideoFirstFrame(streamID: String)
    }

    interface LoginCallback {
        fun onLoginCallback(stateCode: Int)
    }

    interface VideoRenderCallback {
        /**
         * Frames arrive either as an array of ByteBuffers with their width and height, or as a
         * VideoFrame for NV21 data.
         */
        fun onVideoRender(byteBuffers: Array<ByteBuffer>, width: Int, height: Int)
        fun onVideoNV21Render(videoFrame: VideoFrame)
    }

    interface SoundLevelCallback {
        fun onSoundLevelUpdate(streamId: String, soundLevel: Float)
    }
}
