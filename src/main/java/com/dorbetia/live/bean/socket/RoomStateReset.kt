package com.dorbetia.live.bean.socket

import com.google.gson.annotations.SerializedName

/**
 * Carries a room id and an sn number for a room state reset message.
 */
class RoomStateReset {
    @SerializedName("room_id")
    var roomId: Int = 0
    var sn: Int = 0
}
