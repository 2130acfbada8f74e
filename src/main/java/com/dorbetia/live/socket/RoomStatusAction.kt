/*
 * Applies a socket room-status message to the shared Room and the listener's fragment when
 * invoked. Status 1 reports the other streamer online. Status 2 shows the room offline. Status 3
 * shows it offline and also shows the AFK notice.
 */
package com.dorbetia.live.socket

import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.bean.socket.SocketRoomStatus

internal class RoomStatusAction(
    private val socketRoomStatus: SocketRoomStatus,
    private val room: Room,
    private val listener: RoomSocketListener
) : Function0<Unit> {
    override fun invoke() {
        // room.status is written only in the three known branches, so any other value leaves the
        // Room and the view unchanged.
        when (socketRoomStatus.status) {
            1 -> {
                room.status = socketRoomStatus.status
                listener.fragment.anotherOnline("another_streamer_status")
            }
            2 -> {
                room.status = socketRoomStatus.status
                listener.fragment.updateRoomStatusView(
                    false,
                    "socket - 10034 - OFFLINE"
                )
            }
            3 -> {
                room.status = socketRoomStatus.status
                listener.fragment.updateRoomStatusView(
                    false,
                    "socket - 10034 - AFK"
                )
                // AFK runs after the offline view update, so the notice shows on top of that
                // state.
                listener.fragment.showAnotherAfk()
            }
            else -> {}
        }
    }
}
