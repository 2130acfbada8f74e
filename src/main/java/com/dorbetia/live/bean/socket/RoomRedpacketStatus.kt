package com.dorbetia.live.bean.socket

import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem
import com.google.gson.annotations.SerializedName

/**
 * Maps each integer room id under the room_ids key to that room's list of red packet items.
 */
data class RoomRedpacketStatus(
    @SerializedName("room_ids") val map: Map<Int, List<LiveRedpacketItem>>
)
