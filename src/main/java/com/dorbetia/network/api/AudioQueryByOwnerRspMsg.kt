package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// 单个用户歌单
@Serializable
data class AudioQueryByOwnerRspMsg(
    val items: List<AudioBaseItem> = emptyList(),

    @SerializedName("query_token") @SerialName("query_token")
    val queryToken: String = "",
)
