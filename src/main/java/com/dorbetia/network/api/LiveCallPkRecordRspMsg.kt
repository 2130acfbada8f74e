package com.dorbetia.network.api

import kotlinx.serialization.Serializable

/**
 * 获取多人视频PK记录回包
 */
@Serializable
data class LiveCallPkRecordRspMsg(
    val items: List<LivePkRecordItem> = emptyList(),
)
