/*
 * Full room status snapshot; Gson reads roomStatus from the room_status JSON key.
 */
package com.dorbetia.live.bean.live_room

import com.dorbetia.live.bean.propertymap.RoomStatus
import com.google.gson.annotations.SerializedName

data class LiveRoomGetFullStatus(
    val rid: Int = 0,
    @SerializedName("room_status")
    val roomStatus: RoomStatus,
    val sn: Int = 0,
    val type: Int = 0,
)
