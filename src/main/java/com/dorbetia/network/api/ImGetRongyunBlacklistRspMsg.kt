/*
 * Holds a page of blacklisted users. Gson and kotlinx.serialization both read the snake_case keys,
 * and missing keys give an empty list and false.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImGetRongyunBlacklistRspMsg(
    @SerializedName("black_users")
    @SerialName("black_users")
    val blackUsers: List<RongyunItem> = listOf(),
    @SerializedName("has_more")
    @SerialName("has_more")
    val hasMore: Boolean = false,
)
