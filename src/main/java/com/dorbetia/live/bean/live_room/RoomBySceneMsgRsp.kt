/*
 * Response pairing a nullable activity string with a nullable room, both read by Gson.
 */
package com.dorbetia.live.bean.live_room

import com.dorbetia.live.base.bean.room.Room
import com.google.gson.annotations.SerializedName

class RoomBySceneMsgRsp {
    @SerializedName("activity")
    var activity: String? = null

    @SerializedName("room")
    var room: Room? = null
}
