package com.dorbetia.network.api

import kotlinx.serialization.Serializable

/**
 *    Desc:
 *      直播间状态 (the codes of Room.RoomStatus)
 */
@Serializable
enum class RoomStatusEnum(val value: Int) {
    Ban(0),
    Online(1),
    Offline(2),
    Afk(3);

    /**
     * Gives the numeric code, not the constant name.
     */
    override fun toString(): String {
        return value.toString()
    }
}
