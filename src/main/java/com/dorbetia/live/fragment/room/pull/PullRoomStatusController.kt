/*
 * Audience-side room status controller that overrides streamer status handling: for status 2 or 0
 * it clears the KTV and chat room flags, and otherwise it defers to the base class.
 */
package com.dorbetia.live.fragment.room.pull

import com.dorbetia.library.log.L
import com.dorbetia.live.fragment.LiveDetailPullFragment
import com.dorbetia.live.fragment.room.AbsRoomStatusController
import com.dorbetia.live.fragment.room.fragment
import com.dorbetia.live.status.bean.room.RoomBroadcastStreamerStatus

/**
 * RoomStatus变化处理相关
 */
class PullRoomStatusController(fragment: LiveDetailPullFragment) : AbsRoomStatusController(fragment) {

    override fun onRoomBroadcastStreamerStatusChanged(status: RoomBroadcastStreamerStatus) {
        // This branch does not call super, so the base handling is skipped. Both the room detail
        // and the compact status copy have their flags reset, which keeps the two in agreement.
        if (status.status == 2 || status.status == 0) {
            // 观众端出现主播下播、主播封禁时，清空ktv状态
            L.d(TAG, "roomStreamerStatus: 下播/封禁，清空ktv状态")
            fragment.roomDetail.isAudioKtv = false
            fragment.roomDetail.isChatRoom = false
            roomStatusAny.updateRoomStatusCompactCopy(
                block = { copy(isKtv = false, isChatRoom = false) },
                tag = "$TAG-roomStreamerStatusStatusFlow"
            )
        } else {
            super.onRoomBroadcastStreamerStatusChanged(status)
        }
    }

    companion object {
        private const val TAG = "PullRoomStatusController（观众）"
    }

}
