/*
 * Removes this room's chorus registration from KTVChorusStatusManager on the audience side once
 * the room is gone. Two paths lead there: an offline UI event for this room, collected while the
 * view lives, and a compact status whose streamer status is 2 or 0. Both check registration first,
 * so unregister runs only for a registered room.
 */
package com.dorbetia.live.fragment.room.pull

import com.dorbetia.library.log.L
import com.dorbetia.live.fragment.LiveDetailPullFragment
import com.dorbetia.live.fragment.room.RoomKtvController
import com.dorbetia.live.ktv.KTVChorusStatusManager
import com.dorbetia.live.room.roomevent.RoomOfflineUIEvent
import com.dorbetia.live.status.bean.room.RoomStatusCompact

class PullRoomKtvController(val pullFragment: LiveDetailPullFragment) : RoomKtvController(pullFragment) {
    override fun onViewCreated() {
        super.onViewCreated()
        pullFragment.eventModule.collectInView{
            if (it is RoomOfflineUIEvent && it.roomId == pullFragment.roomId) {
                if (KTVChorusStatusManager.isRegistered(roomId)) {
                    KTVChorusStatusManager.unRegister(roomId)
                }
            }
        }
    }

    override fun onRoomStatusCompactStateChanged(status: RoomStatusCompact) {
        // The base handling runs first, and the unregister step follows it.
        super.onRoomStatusCompactStateChanged(status)
        if (status.roomStreamerStatus.status == 2 || status.roomStreamerStatus.status == 0) {
            /*
            observer端主播下播或封禁时，视为房间被关闭，需要移除跟唱状态管理器
             */
            if (KTVChorusStatusManager.isRegistered(roomId)) {
                L.d(TAG, "roomStatusCompactStateFlow: 下播/封禁，KTVChorusStatusManager.unRegister($roomId)")
                KTVChorusStatusManager.unRegister(roomId)
            }
        }
    }
}
