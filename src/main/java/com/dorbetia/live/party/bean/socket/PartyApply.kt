/*
 * Serializable party application record holding an account, seat, apply and expiry times, and
 * status. Snake_case keys are mapped for both Gson and kotlinx.serialization, and seatNo and
 * applyAt default to -1.
 */
package com.dorbetia.live.party.bean.socket

import com.dorbetia.live.bean.room.SeatAccountItem
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PartyApply(
    var account: SeatAccountItem,
    @SerializedName("seat_no")
    @SerialName("seat_no")
    val seatNo: Int = -1,
    @SerializedName("apply_at")
    @SerialName("apply_at")
    val applyAt: Long = -1,
    @SerializedName("expire_at")
    @SerialName("expire_at")
    var expireAt: Long = 0,
    val status: Int = 0,
)
