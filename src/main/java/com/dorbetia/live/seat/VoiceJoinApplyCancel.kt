/*
 * Withdraws a voice room join application, forwarding only the room id.
 */
package com.dorbetia.live.seat

import com.dorbetia.network.api.VoiceApi

suspend fun VoiceApi.joinApplyCancel(roomId: Int) = voiceJoinApplyCancel(roomId)
