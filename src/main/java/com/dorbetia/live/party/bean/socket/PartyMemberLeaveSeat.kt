/*
 * Serializable payload naming a seat account and the seat number it previously held.
 */
package com.dorbetia.live.party.bean.socket

import com.dorbetia.live.bean.room.SeatAccountItem

/**
 * A missing old_seat_no decodes as -1 under kotlinx.
 */
@kotlinx.serialization.Serializable
data class PartyMemberLeaveSeat(
    val account: SeatAccountItem,
    @kotlinx.serialization.SerialName("old_seat_no")
    @com.google.gson.annotations.SerializedName("old_seat_no")
    val oldSeatNo: Int = -1,
)
