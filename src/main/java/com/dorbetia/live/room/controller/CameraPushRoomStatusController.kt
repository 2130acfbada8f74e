/*
 * When the camera push screen creates a room, logs the mode and room ids, then marks the shared
 * compact room status as creating a room.
 */
package com.dorbetia.live.room.controller

import com.dorbetia.library.log.L
import com.dorbetia.live.bean.CreateRoom
import com.dorbetia.live.push.bean.PushMode
import com.dorbetia.live.push.fragment.CameraLivePushFragment

class CameraPushRoomStatusController(
    val cameraPushFragment: CameraLivePushFragment,
) : AbsPushRoomStatusController(cameraPushFragment), ICameraPushController {
    companion object {
        private const val TAG = "PushRoomStatusController（主播）"
    }

    override fun onCreateRoom(createRoom: CreateRoom, mode: PushMode) {
        L.d(
            TAG,
            "onCreateRoom: mode=${mode}, roomId=${roomId}, createRoom.room.id=${createRoom.room?.id}, roomStatusCompact.isKtv=${roomStatusCompact.isKtv}"
        )
        // 开播中，标记 isLive 为 true
        roomStatusAny.updateRoomStatusCompactCopy(
            {
                // copy changes only isCreatingRoom and keeps every other field of the compact
                // status.
                copy(isCreatingRoom = true)
            },
            "PushRoomStatusController-onCreateRoom"
        )

    }
}
