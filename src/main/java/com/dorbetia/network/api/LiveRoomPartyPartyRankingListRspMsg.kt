/*
 * Holds a party ranking response's audience entries, which default to an empty list when the field
 * is absent.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
data class LiveRoomPartyPartyRankingListRspMsg (
    val audiences: List<LiveRoomPartySeatRankItem> = listOf()
)
