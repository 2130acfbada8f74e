/*
 * Wraps a list of official shows with its display text and the index of the entry currently live.
 */
package com.dorbetia.live.room.officialRoom.bean

data class OfficialShowListInfo(
    val items: List<OfficialShowItem>,
    val livingIndex: Int,
    val title: String,
    val name: String,
    val desp: String,
    val cover: String,
    val pos: Int,
) {
    val livingShow: OfficialShowItem?
        get() {
            // An out-of-range index such as -1 gives null.
            if (livingIndex in items.indices) {
                return items[livingIndex]
            }
            return null
        }

    fun findLiveShow(roomId: Int, timestamp: Long): OfficialShowItem? {
        // Finds the room's first show still to start after the millisecond timestamp.
        return items.find { it.roomId == roomId && timestamp < it.startMillis()}
    }
}
