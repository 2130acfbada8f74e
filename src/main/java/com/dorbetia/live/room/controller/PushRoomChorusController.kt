package com.dorbetia.live.room.controller

import android.view.View
import com.dorbetia.chorus.dialog.SingleChorusStatusManager
import com.dorbetia.library.log.L
import com.dorbetia.live.push.fragment.CameraLivePushFragment
import com.dorbetia.live.music.RoomChorusController

/**
 * The streamer's chorus (music tool) controller. Besides what every room does, it ends the
 * room's chorus state when the streamer's room is cleared (the live has ended), the way the
 * audience side does when the streamer goes offline.
 */
class PushRoomChorusController(
    val pushFragment: CameraLivePushFragment
) : RoomChorusController(pushFragment), IRoomPushController {

    /** Where the music tool's entrance sits for the current play mode. */
    @get:JvmName("entranceView")
    val entranceTSEView: View
        get() = getEntranceTSEView()

    override fun onClearRoom(roomId: Int) {
        if (isOpen) {
            closeMusicTool()
        }
        if (SingleChorusStatusManager.isRegistered(roomId)) {
            L.d(TAG) { "onClearRoom: SingleChorusStatusManager.unRegister($roomId)" }
            SingleChorusStatusManager.unRegister(roomId)
        }
    }

    companion object {
        private const val TAG = "PushRoomChorusController"
    }
}
