/*
 * Thin wrappers around ZegoLiveRoom calls that log each call and then hand it to the SDK instance
 * the caller passes in. Most of them return the SDK's boolean result unchanged.
 * enableCameraForPreview instead runs a fixed sequence that sets up and starts, or stops, a second
 * preview on channel 1. The helper holds no state of its own, so the caller owns the ZegoLiveRoom
 * and decides the call order.
 */
package com.dorbetia.push.helper

import com.zego.zegoliveroom.ZegoLiveRoom
import com.zego.zegoliveroom.callback.IZegoUpdatePublishTargetCallback
import com.zego.zegoliveroom.constants.ZegoAvConfig

object ZegoLiveRoomHelper {
    private const val TAG = "ZegoLiveRoomHelper"

    /**
     * 启用Camera采集
     */
    fun enableCamera(zegoLiveRoom: ZegoLiveRoom, enable: Boolean, from: String): Boolean {
        // The from argument only shows up in this log line, so the caller can trace who toggled
        // the camera.
        debugLog("enableCamera, enable=$enable, from=$from")
        return zegoLiveRoom.enableCamera(enable)
    }

    /**
     * 在通道1上开启/关闭预览
     */
    fun enableCameraForPreview(zegoLiveRoom: ZegoLiveRoom, enable: Boolean, mirrorMode: Int) {
        debugLog("enableCameraForPreview, enable=$enable")
        // When enabling, the video source and the channel-1 config of 200x200 at 15 fps are set
        // before startPreview, so the preview starts with those settings. The camera on channel 1
        // is turned on after the preview starts.
        if (enable) {
            zegoLiveRoom.setVideoSource(2, 0, 1)
            val config = ZegoAvConfig(2)
            config.setVideoEncodeResolution(200, 200)
            config.setVideoCaptureResolution(200, 200)
            config.setVideoFPS(15)
            // The second argument targets channel 1, so the main channel's config is left alone.
            zegoLiveRoom.setAVConfig(config, 1)
            zegoLiveRoom.setFrontCam(true, 1)
            zegoLiveRoom.setVideoMirrorMode(mirrorMode, 1)
            zegoLiveRoom.startPreview(1)
            zegoLiveRoom.enableCamera(true, 1)
        } else {
            // The disable path first resets the video source with different fixed arguments, then
            // stops the channel-1 preview and turns off its camera. It returns nothing, so the
            // caller cannot tell whether these calls failed.
            zegoLiveRoom.setVideoSource(0, 0, 0)
            zegoLiveRoom.stopPreview(1)
            zegoLiveRoom.enableCamera(false, 1)
        }
    }

    /**
     * 启动预览
     */
    fun startPreview(zegoLiveRoom: ZegoLiveRoom): Boolean {
        debugLog("startPreview")
        return zegoLiveRoom.startPreview()
    }

    /**
     * 开始推流
     */
    fun startPublishing(zegoLiveRoom: ZegoLiveRoom, streamID: String, title: String, flag: Int): Boolean {
        debugLog("startPublishing, streamID=$streamID")
        return zegoLiveRoom.startPublishing(streamID, title, flag)
    }

    /**
     * 停止推流
     */
    fun stopPublishing(zegoLiveRoom: ZegoLiveRoom): Boolean {
        debugLog("stopPublishing")
        return zegoLiveRoom.stopPublishing()
    }

    /**
     * 转推流地址到cdn
     */
    fun addPublishTarget(zegoLiveRoom: ZegoLiveRoom, target: String, streamID: String?, callback: IZegoUpdatePublishTargetCallback): Boolean {
        debugLog("addPublishTarget, target=$target, streamID=$streamID")
        return zegoLiveRoom.addPublishTarget(target, streamID, callback)
    }

    /**
     * The body is empty, so every debugLog call builds its message string but writes nothing.
     */
    private fun debugLog(msg: String) {
    }
}
