/*
 * Holds a lottery participant's account id, nickname and icon, readable by both Gson and
 * kotlinx.serialization.
 */
package com.dorbetia.live.room.entity

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LotteryUser(
    @SerializedName("account_id")
    @SerialName("account_id")
    val accountId: Int,
    val nickname: String,
    val icon: String,
)
