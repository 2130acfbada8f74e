package com.dorbetia.live.room.controller

import androidx.fragment.app.FragmentActivity
import com.dorbetia.library.log.L
import com.dorbetia.live.bean.InitZegoType
import com.dorbetia.live.fragment.LiveDetailPullFragment
import com.dorbetia.live.rtc.LiveRoomRtcManager
import com.dorbetia.live.rtc.faceunity.FaceUnityManager
import com.dorbetia.rtc.config.RtcVideoConfig

/**
 * The push side of an audience room page: an audience member who joins a party seat publishes
 * from here. initRtc() prepares the camera pipeline (beauty, video size) before the seat's
 * stream is published.
 */
class PullPushHolderController(
    val pullFragment: LiveDetailPullFragment
) : RoomPushHolderController(pullFragment) {

    companion object {
        private const val TAG = "PullPushHolderController"
    }

    /**
     * Prepares publishing for [type]: beauty (FaceUnity) is set up, the video is unmuted and
     * encoded at the seat's size in [config] (the default size when there is none).
     */
    fun initRtc(activity: FragmentActivity, type: InitZegoType, config: PushAVConfig?) {
        L.i(TAG) { "initRtc: type=$type, config=$config" }
        FaceUnityManager.init(activity)
        LiveRoomRtcManager.mutePublishStreamVideo(false)
        val videoConfig = config?.let {
            RtcVideoConfig(
                captureWidth = it.width,
                captureHeight = it.height,
                encodeWidth = it.width,
                encodeHeight = it.height,
            )
        } ?: RtcVideoConfig()
        LiveRoomRtcManager.setVideoConfig(videoConfig)
    }
}
