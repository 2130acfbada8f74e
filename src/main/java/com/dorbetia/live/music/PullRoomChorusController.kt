/*
 * Extends the shared room chorus controller for the pull-stream room fragment. After the base
 * status handling, it drops this room's SingleChorusStatusManager registration when the streamer
 * status is 2 or 0.
 */
package com.dorbetia.live.music

import com.dorbetia.chorus.dialog.SingleChorusStatusManager
import com.dorbetia.library.log.L
import com.dorbetia.live.fragment.LiveDetailPullFragment
import com.dorbetia.live.status.bean.room.RoomStatusCompact

class PullRoomChorusController(fragment: LiveDetailPullFragment) : RoomChorusController(fragment) {

    override fun onRoomStatusCompactStateChanged(status: RoomStatusCompact) {
        super.onRoomStatusCompactStateChanged(status)
        // 下播/封禁时取消注册
        if (status.roomStreamerStatus.status == 2 || status.roomStreamerStatus.status == 0) {
            // This override is reached only from the base observer, which only calls it in VIDEO
            // or CHAT_ROOM mode. The check skips unRegister for a room that isn't registered.
            if (SingleChorusStatusManager.isRegistered(roomId)) {
                L.d(TAG, "onRoomStatusCompactStateChanged: 下播/封禁，SingleChorusStatusManager.unRegister($roomId)")
                SingleChorusStatusManager.unRegister(roomId)
            }
        }
    }
    companion object{
        private const val TAG = "PullRoomChorusController"
    }
}
