/*
 * Wraps a page of rooms with status, offset and limit; toString and roomIds both read the rooms
 * list.
 */
package com.dorbetia.live.bean

import com.dorbetia.live.base.bean.room.Room
import com.google.gson.annotations.SerializedName

class RoomsResult(
        rooms: List<Room>,
        val status: Int,
        only_subscribe: Boolean,
        val offset: Int,
        val limit: Int,
) {
    /**
     * Falls back to an empty list if Gson leaves the field null.
     */
    val rooms: List<Room> = rooms
        get() = field ?: arrayListOf()
    @SerializedName("only_follow")
    val onlyFollow: Boolean = only_subscribe

    override fun toString(): String {
        return "[rooms:" + roomsString() + ",status" + status + ",onlyFollow:" + onlyFollow + ",offset:" + offset + ",limit:" + limit + "]"
    }

    private fun roomsString(): String {
        val buffer = StringBuffer()
        for (item in rooms) {
            buffer.append(item.toString())
        }
        return buffer.toString()
    }

    /**
     * Room ids in list order, e.g. rooms with ids 5 and 9 give [5, 9].
     */
    val roomIds: List<Int> get() = rooms.map { it.id }
}
