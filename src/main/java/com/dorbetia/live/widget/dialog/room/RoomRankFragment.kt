/*
 * Integer constants naming the room-contribution and recommend rank types.
 */
package com.dorbetia.live.widget.dialog.room

class RoomRankFragment {
    companion object {
        const val TYPE_ROOM_CONTRIBUTE_RANK = 0
        const val TYPE_RECOMMEND_RANK = 1
    }
}
