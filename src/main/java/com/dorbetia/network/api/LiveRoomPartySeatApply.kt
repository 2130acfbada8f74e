/*
 * Models one seat application in a party live room; absent fields decode as zero, or as null for
 * account.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Renamed keys carry both Gson and kotlinx.serialization annotations, so either library maps the
 * same snake_case JSON.
 */
@Serializable
data class LiveRoomPartySeatApply(
    val account: AccountItem? = null,
    @SerializedName("apply_at") @SerialName("apply_at")
    val applyAt: Int = 0,
    val expire: Int = 0,
    @SerializedName("expire_at") @SerialName("expire_at")
    val expireAt: Int = 0,
    @SerializedName("seat_no") @SerialName("seat_no")
    val seatNo: Int = 0,

    /*
     * 申请状态
     */
    val status: Int = 0
)
