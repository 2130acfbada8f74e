package com.dorbetia.live.party.bean.socket

import com.google.gson.annotations.SerializedName

/**
 * 房主禁用,开启公屏麦位
 */
data class SeatConfigActive(
    @SerializedName("seat_no")
    var seatNo: Int,
    @SerializedName("is_active")
    var isActive: Boolean
)
