package com.dorbetia.network.api

import kotlinx.serialization.Serializable

/**
 * 搜索热词
 */
@Serializable
data class SearchLiveHotWordsRspMsg(
    val words: List<String> = listOf(),
)
