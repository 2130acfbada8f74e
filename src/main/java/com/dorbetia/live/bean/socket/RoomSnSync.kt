package com.dorbetia.live.bean.socket

import com.google.gson.annotations.SerializedName

/**
 * 房间sn同步(11008)。Both fields stay 0 when their keys are missing from the payload.
 */
class RoomSnSync {
    @SerializedName("room_id")
    var roomId: Int = 0
    var sn: Int = 0
}
