/*
 * Declares the contract that a live-streaming push backend implements. It covers SDK setup and
 * teardown, room login, local preview, publishing, linked remote streams, audio routing,
 * sound-level monitoring and beauty capture. Most results come back through the nested callback
 * interfaces or the speed-test lambda rather than through return values, so callers register
 * listeners first. Per its own contract, loginRoom returns null until the push SDK is initialized,
 * so initPush comes before login and publishing.
 */
package com.dorbetia.live.push.base

import android.content.Context
import android.view.View
import com.dorbetia.live.push.PushSetting
import com.dorbetia.live.push.base.bean.PublishType
import com.dorbetia.live.push.base.networkquality.NetworkQualityLevel
import com.dorbetia.live.push.base.widget.IFaceUnityPreviewDialog
import java.nio.ByteBuffer

interface IPushHelper {

    /**
     * Receives publish-side events for the stream named by streamID, with errorCode and streamInfo
     * describing its state. It can be supplied both through setCallback and per call to
     * startPublish.
     */
    interface PushCallback {
        fun onPublishStateUpdate(errorCode: Int, streamID: String, streamInfo: HashMap<String, Any>)
        fun onUpdatePublishTargetState(errCode: Int, streamID: String)
        fun onPlayStateUpdate(stateCode: Int, streamID: String)
        fun addPublishTargetFailed()
    }

    /**
     * Registered through addPlayStateCallback and removePlayStateCallback, so several listeners
     * can observe remote playback at once, unlike the single PushCallback slot filled by
     * setCallback.
     */
    interface PlaySateCallback {
        fun onPlayStateUpdate(stateCode: Int, streamID: String)
        fun onRenderRemoteVideoFirstFrame(streamID: String)
    }

    interface LoginCallback {
        fun onLoginCallback(stateCode: Int)
    }

    interface VideoRenderCallback {
        /**
         * Delivers frame planes as ByteBuffers with their pixel width and height, while
         * onVideoNV21Render hands over a whole VideoFrame instead.
         */
        fun onVideoRender(byteBuffers: Array<ByteBuffer>, width: Int, height: Int)
        fun onVideoNV21Render(videoFrame: VideoFrame)
    }

    interface SoundLevelCallback {
        /**
         * @param streamId 拉流的streamId
         * @param soundLevel 取值范围为[0,100]
         */
        fun onSoundLevelUpdate(streamId: String, soundLevel: Float)
    }

    fun init(context: Context, from: String)

    fun release(from: String)

    /**
     * 设置推流相关回调
     */
    fun setCallback(callback: PushCallback?)

    /**
     * 初始化推流SDK
     */
    fun initPush(context: Context, from: String)

    /**
     * 初始化推流房间SDK
     */
    fun initPushRoomSdk(context: Context, config: PushSetting, from: String)

    /**
     * 登录房间
     * @return null表示推流SDK还没初始化; true表示已登录房间或登录成功; false表示登录失败, 登录房间是异步过程
     */
    fun loginRoom(roomId: Int, roomHash: String, isAnchor: Boolean, callback: LoginCallback?): Boolean?
    fun logoutRoom(roomId: Int, roomHash: String, tag: String): Boolean?

    /**
     * 设置推流分辨率
     * @param height
     * @param width
     */
    fun setPushAVConfig(width: Int, height: Int)

    /**
     * 设置声音分发模式, isPartyMode: true派对语音混流模式; false使用直播低延时模式
     */
    fun setAudioDeviceMode(isPartyMode: Boolean)

    /**
     * 设置镜像模式
     * @param useMirrorMode 是否开启镜像
     */
    fun setMirrorMode(useMirrorMode: Boolean)

    /**
     * SDK是否初始化成功
     */
    fun isInitSdkSuccess(): Boolean

    /**
     *
     * 设置自身手机静音
     * @param muted true为静音
     */
    fun setMute(muted: Boolean)

    /**
     * 打开或关闭扬声器
     *
     * @param enable true: 扬声器 false: 听筒
     */
    fun enableSpeaker(enable: Boolean)

    /**
     *
     * 停止/恢复推视频流
     * @param mute true停止推流, false恢复推流
     */
    fun muteVideoPublish(mute: Boolean)

    /**
     *
     * 停止/恢复推音频流
     * @param mute true停止推流, false恢复推流
     */
    fun muteAudioPublish(mute: Boolean)

    /**
     *
     * 启动本地预览
     * @param type
     */
    fun startPreview(preview: View, type: PublishType)

    /**
     * 当直播者权限被限制时的提示图
     * @param imagePath 提示图地址
     */
    fun startPreview(context: Context, imagePath: String, type: PublishType)
    fun stopPreview()
    fun startPublish(publishInfo: PublishInfo, type: PublishType, callBack: PushCallback?)
    fun addPlayStateCallback(callBack: PlaySateCallback)
    fun removePlayStateCallback(callBack: PlaySateCallback)
    /**
     * Defaults stopPreview to true, so a bare stopPublish() also requests the end of the local
     * preview; pass false to ask for the preview to be kept.
     */
    fun stopPublish(stopPreview: Boolean = true)

    fun startLink(linkInfo: LinkInfo, linkView: View)
    fun stopLink(streamID: String)

    fun onResume()
    fun onPause()

    /**
     * 获取推流断开的时间戳
     */
    fun getPublishDisconnectTime(): Long

    fun switchDefinition(config: PushSetting): Boolean

    fun setVideoRenderCallback(videoRenderCallback: VideoRenderCallback?)

    /**
     * 无声监测相关接口，仅推流有效
     */
    fun startSoundLevelMonitor()
    /**
     * Listeners are keyed by stream ID, which is why removal needs only the ID; use these between
     * startSoundLevelMonitor and stopSoundLevelMonitor.
     */
    fun addSoundLevelCallback(streamId: String, callback: SoundLevelCallback)
    fun removeSoundLevelCallback(streamId: String)
    fun stopSoundLevelMonitor()
    /**
     * A settable flag kept apart from isInitSdkSuccess, so callers can record initialization state
     * themselves through setInit.
     */
    fun isInit(): Boolean
    fun setInit(init:Boolean)

    /**
     * 设置镜像模式
     */
    fun setVideoMirrorMode(
        mirrorMode: Int,
        publishChannelIndex: Int,
    ): Boolean

    /**
     * Hands the measured uplink quality for the given test bitrate to the lambda as a
     * NetworkQualityLevel.
     */
    fun startUplinkSpeedTest(bitrate: Int, callback: (NetworkQualityLevel) -> Unit)

    fun setFrontCam(useFrontCamera: Boolean)

    // region #faceu
    /**
     * 初始化美颜
     */
    fun initFaceu(context: Context)

    /**
     * 开始/停止采集
     */
    fun startCapture()
    fun stopCapture()

    /**
     * Accepts a nullable dialog, so implementations must handle being passed none.
     */
    fun showFaceuPreviewDialog(context: Context, dialog: IFaceUnityPreviewDialog?)
    // endregion
}
