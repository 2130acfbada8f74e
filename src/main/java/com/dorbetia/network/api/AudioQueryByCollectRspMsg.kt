package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 查询收藏请求响应内容
 */
@Serializable
data class AudioQueryByCollectRspMsg(
    val items: List<AudioBaseItem> = emptyList(),
    val key: String = "",
    @SerializedName("query_token")
    @SerialName("query_token")
    val queryToken: String = ""
)
