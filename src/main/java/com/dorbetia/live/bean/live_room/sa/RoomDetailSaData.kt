/*
 * Holds a room's call and PK fields; callZegoId and pkStatus map to JSON keys by their own names.
 */
package com.dorbetia.live.bean.live_room.sa

import com.google.gson.annotations.SerializedName

data class RoomDetailSaData(
    @SerializedName("calling_room") var callingRoomId: Int?,
    @SerializedName("calling_url") var callingUrl: String?,
    var callZegoId: String?,
    @SerializedName("call_id") var callId: Int?,
    val pkStatus: String?

)
