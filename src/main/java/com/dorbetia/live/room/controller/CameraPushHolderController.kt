/*
 * Drives the camera preview of the push screen. The title and cover response, or its failure,
 * starts RTC setup, which stores push settings, picks a video config for the current definition
 * level, initializes face processing and starts the preview on the layout's TextureView. Creating
 * a KTV or chat room hides and stops that preview, and clearing the room shows and restarts it.
 */
package com.dorbetia.live.room.controller

import android.view.TextureView
import com.dorbetia.library.log.L
import com.dorbetia.live.bean.CreateRoom
import com.dorbetia.live.fragment.room.fragment
import com.dorbetia.live.push.bean.PushMode
import com.dorbetia.live.push.fragment.CameraLivePushFragment
import com.dorbetia.live.rtc.LiveRoomRtcManager
import com.dorbetia.live.rtc.faceunity.FaceUnityManager
import com.dorbetia.live.utils.definition.DefinitionUtils
import com.dorbetia.live.utils.definition.StreamerDefinitionUtil
import com.dorbetia.network.api.LiveRoomTitleCoverRspMsg

class CameraPushHolderController(
    override val pushFragment: CameraLivePushFragment
) : AbsPushHolderController(pushFragment), ICameraPushController {
    companion object {
        private const val TAG = "CameraPushHolderController"
    }

    /**
     * Read from the binding on every access, not cached.
     */
    private val previewView: TextureView
        get() = pushFragment.pushLayoutBinding.previewView
    override fun onDestroyView() {
        super<AbsPushHolderController>.onDestroyView()
        LiveRoomRtcManager.stopVideoPreview(TAG)
    }

    override fun onCreateRoom(createRoom: CreateRoom, mode: PushMode) {
        // For example, mode KTV sets alpha to 0 and stops the preview, while any other mode leaves
        // the preview as it is.
        if (listOf(PushMode.KTV, PushMode.ChatRoom)
            .contains(mode)
        ) {
            //chat room和 ktv 不显示预览
            L.d(TAG, "onCreateRoom: mode=${mode}, 关闭预览")
            previewView.alpha = 0F
            LiveRoomRtcManager.stopVideoPreview("$TAG.onCreateRoom")
        }
    }

    override fun onClearRoom(roomId: Int) {
        previewView.alpha = 1F
        LiveRoomRtcManager.startVideoPreview(previewView, "$TAG.onClearRoom")
    }

    /**
     * 初始化 Rtc 推流配置与视频预览
     */
    fun cacheRoomStatus(rspMsg: LiveRoomTitleCoverRspMsg) {
        initRtc(rspMsg)
    }

    /**
     * On failure, setup still runs with null, so the preview starts without server push settings.
     */
    fun onLiveRoomTitleCoverError(e: Throwable) {
        initRtc(null)
    }

    private fun initRtc(data: LiveRoomTitleCoverRspMsg?) {
        //这个要最先设置不能随意乱动
        StreamerDefinitionUtil.setPushSettings(
            data?.pushSettings,
                    data?.pushSetting
        )
        val definitionLevel = DefinitionUtils.getLevel()
        // Looked up after setPushSettings so the stored settings apply. The response's pushSetting
        // is used when the lookup returns null.
        val setting = StreamerDefinitionUtil.getPushSetting(definitionLevel)
            ?: data?.pushSetting
        //人脸识别初始化
        FaceUnityManager.init(fragment.requireContext())
        //取消静默视频流
        LiveRoomRtcManager.mutePublishStreamVideo(false)
        // 开启 Rtc sdk 录屏通道
        LiveRoomRtcManager.enableRecordingSignal(true)
        // with puts StreamerDefinitionUtil in scope so its toRtcVideoConfig extension applies to
        // setting.
        LiveRoomRtcManager.setVideoConfig(with(StreamerDefinitionUtil) { setting.toRtcVideoConfig() })
        previewView.alpha = 1F
        LiveRoomRtcManager.startVideoPreview(previewView, "$TAG.initRtc")
    }
}
