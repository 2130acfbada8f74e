/*
 * Builds and shows a confirmation dialog for disconnecting a seat in a live room, and picks its
 * message from the current user's role toward that seat. The seat is found by account ID in
 * RoomStatusAny's compact status. The role checks read LiveRoomManager's loaded room and the
 * latest IsManager flow value. On confirm, the user leaves their own seat or asks SeatViewModel to
 * disconnect someone else's, and then the optional caller callback runs.
 */
package com.dorbetia.live.seat.dialog

import android.content.Context
import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.library.log.L
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.IsManager
import com.dorbetia.live.seat.SeatViewModel
import com.dorbetia.live.seat.bean.isSelf
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.getStringGlobal

object SeatDisconnectDialogHelper {
    private const val TAG = "PartyDisconnectDialogHelper"

    /**
     * 是否是主播（房主） （主播麦位使用，和连接的麦位无关）
     */
    fun isAnchorSelf(roomId: Int = LiveRoomManager.roomId): Boolean {
        // Returns false when no room is loaded. Otherwise the requested ID must be positive and
        // equal to the loaded room's ID, and either anchor check must pass; e.g. roomId 0 gives
        // false even while a room is loaded.
        val room = LiveRoomManager.room ?: return false
        return roomId > 0 && room.id == roomId && (LiveRoomManager.isAnchor() || room.streamer.accountId == LiveRoomManager.myId)
    }

    /**
     * 是否管理员
     */
    fun isRoomManager(roomId: Int): Boolean {
        // Both conditions are read at call time: the room's status must allow managers, and the
        // current IsManager value must mark this room.
        return RoomStatusAny.of(roomId).roomStatusCompact.isAllowManager && IsManager.flow.value.isRoomManager(roomId)
    }

    fun showDisconnectDialog(context: Context, roomId: Int, accountId: String, onPositive: (() -> Unit)? = null) {
        // 当前展示的麦位不存在，直接返回
        val seat = RoomStatusAny.of(roomId).roomStatusCompact.seats.firstOrNull {
            it.accountId == accountId
        } ?: return
        L.d(TAG, "showDisconnectDialog: roomId=$roomId, accountId=$accountId, seat=$seat")

        // This holds the anchor result, not the manager result; the manager result is on the next
        // line.
        val isRoomManager: Boolean = isAnchorSelf(roomId)
        val isManager: Boolean = isRoomManager(roomId)
        // Order matters: an anchor who is also a manager gets the streamer text, and one's own
        // seat always gets the audience text, whatever the role.
        val content: String = when {
            isRoomManager && !seat.isSelf() -> {
                getString2(R.string.live2_party_streamer_disconnet_seat_content, "{nickname}" to (seat.account?.nickname ?: ""))
            }
            isManager && !seat.isSelf() -> {
                getString2(R.string.live2_party_manager_disconnet_seat_content, "{nickname}" to (seat.account?.nickname ?: ""))
            }
            else -> {
                getStringGlobal(R.string.live2_party_audience_disconnet_seat_content)
            }
        }
        val seatViewModel = SeatViewModel()

        DorbetiaDialog.Builder(
            context,
            getStringGlobal(R.string.live2_party_streamer_disconnet_seat_title),
            content,
            positiveText = getStringGlobal(R.string.live_confirm),
            negativeText = getStringGlobal(R.string.live_cancel),
            onPositive = object : DorbetiaDialog.SingleButtonCallback {
                override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                    // Uses the seat captured when the dialog was built, so seatNo and nickname are
                    // the values seen at that moment.
                    if (seat.isSelf()) {
                        // 断开连接自己的麦位
                        seatViewModel.leaveSeat(roomId)
                    } else {
                        seatViewModel.setSeatDisconnect(roomId, seat.seatNo, seat.account?.nickname ?: "")
                    }
                    // Runs right after either call returns, and only on the positive button.
                    onPositive?.invoke()
                }
            }
        ).show()
    }
}
