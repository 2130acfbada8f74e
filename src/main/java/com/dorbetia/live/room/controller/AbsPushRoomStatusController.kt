/*
 * Push-side room status controller for clearing a room. It resets the shared room status, the live
 * call and party state, and the sn. It then empties the cached seat lists and logs the room ids
 * and modes.
 */
package com.dorbetia.live.room.controller

import com.dorbetia.library.log.L
import com.dorbetia.live.fragment.room.AbsRoomStatusController
import com.dorbetia.live.push.fragment.AbsLivePushFragment
import com.dorbetia.live.push.fragment.CameraLivePushFragment

open class AbsPushRoomStatusController(
    val pushFragment: AbsLivePushFragment,
) : AbsRoomStatusController(pushFragment), IRoomPushController {
    companion object {
        private const val TAG = "PushRoomStatusController（Abs）"
    }

    override fun onClearRoom(roomId: Int) {
        roomStatusAny.resetRoomStatus()
        //重置连线
        roomStatusDAO.resetLiveCall()
        roomStatusDAO.resetParty()
        // The reason passed with the sn reset depends on whether the fragment is a
        // CameraLivePushFragment.
        roomStatusDAO.resetSn(
            if (pushFragment is CameraLivePushFragment) "主播端退播"
            else "房主退出点映"
        )

        lastKtvSeats = emptyList()
        lastPartySeats = emptyList()
        lastVoiceSeats = emptyList()
        L.d(
            TAG,
            "onClearRoom: roomId=$roomId, this.roomId=${this.roomId}, isParty=${roomStatusCompact.isParty}, isKtv=${roomStatusCompact.isKtv}"
        )
    }
}
