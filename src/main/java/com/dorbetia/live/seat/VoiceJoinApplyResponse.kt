/*
 * Accepts or declines an account's voice room join application, forwarding the arguments
 * unchanged.
 */
package com.dorbetia.live.seat

import com.dorbetia.network.api.VoiceApi

suspend fun VoiceApi.joinApplyResponse(
    accountId: String,
    isAccept: Boolean,
    roomId: Int
) = voiceJoinApplyResponse(accountId, isAccept, roomId)
