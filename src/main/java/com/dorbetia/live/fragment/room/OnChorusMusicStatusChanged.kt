/*
 * Handles a chorus music status update in two parts: settlement work that depends on the stage,
 * then the song-name and no-music views. In the settle stage it builds one avatar per participant,
 * using the invisibility icon where the participant is hidden from the current user. It then
 * starts the checkout animation over the seat roots. Any other stage cancels the pending settle
 * job instead. lastKtvStage holds the previous stage and is overwritten only after the settle
 * branch has compared against it.
 */
package com.dorbetia.live.fragment.room

import androidx.core.view.isVisible
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.account.InvisibilityType
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.bean.ChorusMusicStatus
import com.dorbetia.live.bean.KTVStage
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.fragment.AvatarInfo
import com.dorbetia.sawa.base.extension.isNotNullOrEmpty

import org.json.JSONArray

suspend fun RoomKtvController.onChorusMusicStatusChanged(status: ChorusMusicStatus) {
    val stage = status.ktvFunctionInfo.stage
    // True only when settlement directly follows a chorus. For example, CHORUS then SETTLE gives
    // true, while a repeated SETTLE gives false because lastKtvStage is already SETTLE.
    val goTolayout: Boolean
    if (stage == KTVStage.SETTLE) {
        // 结算界面
        goTolayout = lastKtvStage == KTVStage.CHORUS
        val participantList = status.musicInfo.participantList
        val avatarList = mutableListOf<AvatarInfo>()
        if (participantList.isNotEmpty()) {
            // A bad entry, such as a null object at an index, throws and ends parsing there, but
            // the avatars added so far are kept and the animation still runs.
            try {
                JSONArray(participantList).apply {
                    for (index in 0 until length()) {
                        optJSONObject(index).let {
                            var avatar = it.optString("icon")
                            val id = it.optString("id")
                            val myId = LiveRoomManager.myId
                            // The current user's own entry always keeps its real icon.
                            if (myId.isNotNullOrEmpty() && myId == id) {
                                // 是我自己的 无视隐身
                            } else {
                                // 根据隐身标识来处理头像
                                when (it.optInt("invisibility_type", InvisibilityType.NONE.type)) {
                                    // A missing invisibility_type counts as NONE, and account
                                    // invisibility always takes the invisibility icon.
                                    InvisibilityType.ACCOUNT.type -> {
                                        // 账号隐身
                                        avatar = it.optString("invisibility_icon")
                                    }
                                    InvisibilityType.NONE.type -> {
                                        // 没有隐身
                                    }
                                    else -> {
                                        // 房间隐身
                                        LiveDAO.instance.getRoomDetail(LiveRoomManager.room?.id ?: 0)
                                            ?.let { roomDetailBean ->
                                                // 在房间详情中找到了自己，自己是房管或者主播
                                                if (roomDetailBean.isStreamer || roomDetailBean.iAmRoomManager || roomDetailBean.iAmPlatformManager) {
                                                } else {
                                                    // For room invisibility, the real icon stays only if
                                                    // the room detail marks the current user as
                                                    // streamer, room manager or platform manager. With
                                                    // no room detail, room id 0 is used when there is no
                                                    // current room, and the hidden icon is used.
                                                    avatar = it.optString("invisibility_icon")
                                                }
                                            } ?: run {
                                            // 房间详情中没有找我， 我一定不是主播和房管
                                            avatar = it.optString("invisibility_icon")
                                        }
                                    }
                                }
                            }
                            avatarList.add(AvatarInfo(avatar))
                        }
                    }
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
        // Seat roots are empty without a seat manager, and the last flag is true when settlement
        // did not follow a chorus.
        this.playCheckoutAnim(
            seatManager
                ?.seatViews
                ?.values
                ?.map { seatView -> seatView.root } ?: emptyList(),
            avatarList,
            !goTolayout
        )
    } else {
        // Any non-settle stage cancels the settle job, if one exists.
        goTolayout = false
        ktvSettlePeriod?.cancel()
    }
    lastKtvStage = stage
    // View updates are skipped while the KTV binding is null.
    ktvBinding?.run {
        L.d(TAG, "chorusStatusFlow: $status")
        val musicInfo = status.musicInfo
        val isKtvSettleStage = status.ktvFunctionInfo.stage == KTVStage.SETTLE
        // A positive musicId shows the container when the name is non-empty. Otherwise the old
        // name stays only after a chorus-to-settle change, and the no-music hint shows outside
        // settlement.
        if (musicInfo.musicId > 0) {
            tvSongName.text = musicInfo.musicName
            ktvSongNameContainer.alpha = 1f
            ktvSongNameContainer.isVisible = musicInfo.musicName.isNotEmpty()
            tvNoMusic.isVisible = false
        } else {
            // 有歌曲名才显示歌曲名容器
            ktvSongNameContainer.isVisible = goTolayout && tvSongName.text.isNotNullOrEmpty()
            // 切歌 非结算状态才显示 无歌状态
            tvNoMusic.isVisible = !isKtvSettleStage
        }
    }
}
