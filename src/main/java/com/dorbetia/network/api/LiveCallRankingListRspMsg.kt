/*
 * Wraps a ranking response; kotlinx decoding fills absent items with an empty list.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
data class LiveCallRankingListRspMsg(
    val items: List<LiveCallRankItem> = emptyList()
)
