/*
 * Reacts to streamer status updates by closing the seat action dialog, but only when both the room
 * mode and the status match.
 */
package com.dorbetia.live.seat.dialog

import com.dorbetia.library.log.L
import com.dorbetia.live.status.bean.room.RoomBroadcastStreamerStatus
import com.dorbetia.live.status.bean.room.RoomMode

/**
 * 视频房或聊天室中主播下播（status == 2）时，dismiss SeatActionDialogV3
 * @receiver SeatActionDialogV3
 */
internal fun SeatActionDialogV3.onBroadcastStreamerStatus(status: RoomBroadcastStreamerStatus) {
    if (
        roomMode in arrayOf(RoomMode.VIDEO, RoomMode.CHAT_ROOM) &&
        status.status == 2
    ) {
        L.d(TAG, "observe: 下播，dismiss")
        // Dismisses without throwing even if the host has already saved its state.
        dismissAllowingStateLoss()
    }
}
