package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 一场直播的记录; times in seconds.
 */
@Serializable
data class LiveRecordItem(
    @SerializedName("audience_count")
    @SerialName("audience_count")
    val audienceCount: Int = 0,
    @SerializedName("begin_time")
    @SerialName("begin_time")
    val beginTime: Int = 0,
    val cover: String = "",
    @SerializedName("end_time")
    @SerialName("end_time")
    val endTime: Int = 0,
    val exp: Int = 0,
    @SerializedName("follow_count")
    @SerialName("follow_count")
    val followCount: Int = 0,
    @SerializedName("free_gift")
    @SerialName("free_gift")
    val freeGift: Int = 0,
    val income: Int = 0,
    val title: String = "",
)
