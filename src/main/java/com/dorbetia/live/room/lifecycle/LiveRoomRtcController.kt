/*
 * Logs into and out of the RTC room as the room lifecycle runs, picking a scene from the room type
 * and an SDK from the server info, with a dev-build override. Before login it starts a collector
 * in the room scope that takes the first login result and, on failure, hands back to the manager
 * to quit the room.
 */
package com.dorbetia.live.room.lifecycle

import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.party.PartyModeRtcManager
import com.dorbetia.live.rtc.LiveRoomRtcManager
import com.dorbetia.network.api.RoomSdkEnum
import com.dorbetia.network.api.RtcInfo
import com.dorbetia.rtc.config.RtcLoginRoomConfig
import com.dorbetia.rtc.config.RtcScene
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 音视频生命周期
 */
class LiveRoomRtcController : ILiveRoomLifecycle {
    private var joinRoomJob: Job? = null
    var loginUid: Int? = null

    override suspend fun joinRoom(room: Room, rtcInfo: RtcInfo) {
        observe()
        val uid = rtcInfo.uid
        val channel = rtcInfo.channel
        val token = rtcInfo.token
        // Checks run in order, so a room flagged both KTV and film gets the KTV scene.
        val scene = when {
            room.isKtv -> RtcScene.Ktv
            room.isFilm -> RtcScene.Party
            room.isVoiceRoom -> RtcScene.Chat
            else -> RtcScene.Video
        }
        // A missing SDK in the RTC info falls back to ZEGO.
        var roomConfig = RtcLoginRoomConfig(room.id, rtcInfo.roomSdk ?: RoomSdkEnum.ZEGO, uid, channel, token, scene, LiveRoomLifecycleManager.role)
        if (DevConstants.isDevBuild()) {
            // An unrecognised dev flag value keeps the SDK already chosen.
            roomConfig = roomConfig.copy(
                roomSdk = when (DevConstants.getDevFlagValue("rtc").uppercase()) {
                    "TRTC" -> RoomSdkEnum.TRTC
                    "ZEGO" -> RoomSdkEnum.ZEGO
                    "AGORA" -> RoomSdkEnum.AGORA
                    else -> roomConfig.roomSdk
                }
            )
        }
        loginUid = uid
        LiveRoomRtcManager.loginRoom(roomConfig, "LiveRoomRtcController")
        if (DevConstants.DEBUG) {
            showSdkToast(roomConfig.roomSdk)
        }
    }

    private fun showSdkToast(roomSdk: RoomSdkEnum) {
        val name = when (roomSdk) {
            RoomSdkEnum.ZEGO -> "Zego"
            RoomSdkEnum.AGORA -> "Agora"
            RoomSdkEnum.TRTC -> "Tencent"
        }
        Toasty.showShort("当前使用的 sdk 是 $name")
    }

    private fun observe() {
        joinRoomJob?.cancel()
        // Needs LiveRoomScope joined first; with no scope the job stays null and no result is
        // watched.
        joinRoomJob = LiveRoomScope.scope?.launch {
            LiveRoomRtcManager.loginResultEvent.collect {
                // Cancelling itself means only the first login result after each join is handled.
                joinRoomJob?.cancel()
                joinRoomJob = null
                // 房间登录失败
                if (!it) {
                    LiveRoomLifecycleManager.onJoinRoomError()
                }
            }
        }
    }

    override fun quitRoom(room: Room) {
        loginUid = null
        PartyModeRtcManager.release()
        LiveRoomRtcManager.stopPublishingStream()
        LiveRoomRtcManager.logoutRoom(room.id, "LiveRoomRtcController")
    }
}
