/*
 * Describes one lottery reward; reward_id maps to id under both kotlinx.serialization and Gson, so
 * either parser fills it.
 */
package com.dorbetia.live.room.entity

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LotteryReward(
    @SerialName("reward_id")
    @SerializedName("reward_id")
    val id: Int,
    val name: String,
    val type: Int,
    val num: Int,
    val icon: String,
    val count:Int,
)
