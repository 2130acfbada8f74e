package com.dorbetia.live.party.bean.socket

import com.dorbetia.live.bean.room.SeatAccountItem
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 切换麦位，麦位编号缺省为-1
 */
@Serializable
data class PartyChangeSeat (
    var account: SeatAccountItem,
    @SerializedName("old_seat_no")
    @SerialName("old_seat_no")
    var oldSeatNo: Int = -1,
    @SerializedName("new_seat_no")
    @SerialName("new_seat_no")
    var newSeatNo: Int = -1
)
