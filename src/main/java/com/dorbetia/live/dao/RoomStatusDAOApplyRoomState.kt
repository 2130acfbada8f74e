/*
 * Stores the room status under the full status's sn, then notifies, so listeners see the updated
 * state.
 */
package com.dorbetia.live.dao

import com.dorbetia.live.bean.live_room.LiveRoomGetFullStatus
import com.dorbetia.live.bean.propertymap.RoomStatus

fun RoomStatusDAO.applyRoomState(
    fullRoomStatus: LiveRoomGetFullStatus,
    roomStatus: RoomStatus
) {
    updateRoomState(fullRoomStatus.sn, roomStatus)
    notifyChange(true)
}
