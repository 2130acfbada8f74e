/*
 * Models a live room party seat invite, with snake_case JSON keys mapped for both
 * kotlinx.serialization and Gson.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization decodes a missing key as null or zero.
 */
@Serializable
data class LiveRoomPartySeatInvite(
    val account: AccountItem? = null,
    val expire: Int = 0,
    @SerialName("expire_at")
    @SerializedName("expire_at")
    val expireAt: Int = 0,
    @SerialName("invite_at")
    @SerializedName("invite_at")
    val inviteAt: Int = 0,
    @SerialName("seat_no")
    @SerializedName("seat_no")
    val seatNo: Int = 0,
    val status: Int = 0
)
