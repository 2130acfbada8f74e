/*
 * Carries audience rank items from a ranking response, empty when omitted.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
data class VoiceVoiceRankingListRspMsg(
    val audiences: List<LiveRoomPartySeatRankItem> = emptyList(),
)
