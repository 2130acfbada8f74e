package com.dorbetia.network.api

import kotlinx.serialization.Serializable

/**
 *    Desc:
 *      直播间连麦状态 (the codes of Room.RoomCallStatus)
 */
@Serializable
enum class RoomCallStatusEnum(val value: Int) {
    NONE(0),
    CONNECTING(1),
    PK(2),
    PARTY(3);

    /**
     * Gives the numeric code, not the constant name.
     */
    override fun toString(): String {
        return value.toString()
    }
}
