package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One blocked user of the IM blacklist ("black_users"); missing keys keep the defaults.
 */
@Serializable
data class RongyunItem(
    @SerializedName("user_id")
    @SerialName("user_id")
    val userId: String = "",
    val avatar: String = "",
    val username: String = "",
    @SerializedName("follower_count")
    @SerialName("follower_count")
    val followerCount: Int = 0,
    @SerializedName("head_card_icon")
    @SerialName("head_card_icon")
    val headCardIcon: String? = null,
    val headdress: String? = null,
    val notice: String = "",
)
