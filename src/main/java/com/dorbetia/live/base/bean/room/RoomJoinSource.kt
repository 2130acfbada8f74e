package com.dorbetia.live.base.bean.room

/**
 * Where a room was entered from, sent with the join request as source and source_tag: 1 a home
 * list, 2 a resource slot, 3 the distribute view, 4 a distributed room, 5 a notification; 0 none.
 */
data class RoomJoinSource @JvmOverloads constructor(
    val type: Int,
    val tag: String? = null
) : java.io.Serializable {

    /**
     * The start_from value of a room opened through a link: "deeplink" without a source,
     * otherwise "room_join_source_" and the type.
     */
    fun toFromParam(): String = if (type == 0) "deeplink" else "room_join_source_$type"

    companion object {
        @JvmStatic
        fun of(type: Int): RoomJoinSource = RoomJoinSource(type)
    }
}
