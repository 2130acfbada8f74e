/*
 * Serializable payload pairing a room id and seat account with an accepted-or-declined flag.
 */
package com.dorbetia.live.party.bean.socket

import com.dorbetia.live.bean.room.SeatAccountItem

/**
 * Under kotlinx decoding, a missing room_id gives 0 and a missing is_accept gives false.
 */
@kotlinx.serialization.Serializable
data class PartyInviteResponse(
    @kotlinx.serialization.SerialName("room_id")
    @com.google.gson.annotations.SerializedName("room_id")
    val roomId: Int = 0,
    val account: SeatAccountItem,
    @kotlinx.serialization.SerialName("is_accept")
    @com.google.gson.annotations.SerializedName("is_accept")
    val isAccept: Boolean = false,
)
