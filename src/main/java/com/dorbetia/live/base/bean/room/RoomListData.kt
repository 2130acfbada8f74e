/*
 * Mutable holder that pairs a growable list of rooms with optional feed ad positions.
 */
package com.dorbetia.live.base.bean.room

class RoomListData {
    var items = ArrayList<Room>()
    var feeds: List<FeedAdPosition>? = null
}
