/*
 * Passes a compact room status change straight to the controller's state handler.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.status.bean.room.RoomStatusCompact

suspend fun RoomKtvController.onRoomStatusCompactChanged(compact: RoomStatusCompact) {
    onRoomStatusCompactStateChanged(compact)
}
