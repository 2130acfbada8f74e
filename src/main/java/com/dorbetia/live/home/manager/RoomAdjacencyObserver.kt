/*
 * Rebuilds the shared adjacencyRoomList in OnlineRoomScrollManager from a room-adjacency response,
 * in the order: rooms above, the current room, then rooms below. Both success and error clear the
 * manager's requesting flag. When no rooms come back below, it may ask the manager to query more
 * rooms.
 */
package com.dorbetia.live.home.manager

import com.dorbetia.live.base.utils.L
import com.dorbetia.live.bean.RoomAdjacencyResult
import com.dorbetia.live.bean.RoomIdAndCoverItem
import io.reactivex.SimpleObserver

/**
 * Rebuilds the adjacent room list around the current room.
 */
class RoomAdjacencyObserver(private val roomId: Int,
                            private val cover: String,
                            private val offline: Boolean) :
    SimpleObserver<RoomAdjacencyResult> {
    override fun onNext(t: RoomAdjacencyResult) {
        L.info("OnlineRoomScrollManager", "getRoomAdjacency, $t")
        OnlineRoomScrollManager.requesting = false
        OnlineRoomScrollManager.adjacencyRoomList.clear()
        OnlineRoomScrollManager.adjacencyRoomList.addAll(t.aboveRoomItems)
        // The current room follows the above items, so its index equals their count; for example,
        // with two above, it sits at index 2.
        OnlineRoomScrollManager.adjacencyRoomList.add(
            RoomIdAndCoverItem(
                roomId,
                cover
            )
        )
        if (t.belowRoomItems.isNotEmpty()) {
            OnlineRoomScrollManager.adjacencyRoomList.addAll(t.belowRoomItems)
        } else if (OnlineRoomScrollManager.adjacencyRoomList.size > 1 || offline) {
            OnlineRoomScrollManager.queryRooms(
                OnlineRoomScrollManager.adjacencyRoomList,
                OnlineRoomScrollManager.adjacencyRoomList.size
            )
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // The list is left unchanged on error.
        OnlineRoomScrollManager.requesting = false
    }
}
