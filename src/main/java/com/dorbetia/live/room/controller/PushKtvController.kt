package com.dorbetia.live.room.controller

import com.dorbetia.live.fragment.room.RoomKtvController
import com.dorbetia.live.ktv.KTVChorusStatusManager
import com.dorbetia.live.push.bean.PushMode
import com.dorbetia.live.push.fragment.CameraLivePushFragment

/**
 * 主播端K歌：开播倒计时结束时，把主播的推流信息和歌曲流信息交给K歌跟唱状态管理器
 */
class PushKtvController(val pushFragment: CameraLivePushFragment) : RoomKtvController(pushFragment) {

    /**
     * @param uid 主播推流的uid
     * @param streamId 主播的流id
     * @param musicStreamId 歌曲流id（前缀）
     * @param musicUid 推歌曲流用的uid
     * @param musicToken 推歌曲流用的token
     */
    fun onCountdownFinish(
        mode: PushMode,
        uid: Int,
        streamId: String,
        musicStreamId: String,
        musicUid: Int,
        musicToken: String
    ) {
        if (mode != PushMode.KTV) return
        if (!KTVChorusStatusManager.isRegistered(pushFragment.roomId)) {
            KTVChorusStatusManager.register(pushFragment.roomId, pushFragment.requireActivity())
        }
        KTVChorusStatusManager.setAnchorStreamInfo(uid, streamId, musicStreamId, musicUid, musicToken)
    }
}
