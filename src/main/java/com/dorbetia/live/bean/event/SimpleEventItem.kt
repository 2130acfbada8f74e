package com.dorbetia.live.bean.event

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 简单事件
 */
@Serializable
data class SimpleEventItem(
        @SerializedName("event_name")
        @SerialName("event_name")
        val eventName: String = "",
)
