/*
 * Cancels a voice room member invite by passing both ids through unchanged.
 */
package com.dorbetia.live.seat

import com.dorbetia.network.api.VoiceApi

suspend fun VoiceApi.inviteMemberCancel(accountId: String, roomId: Int) = voiceInviteMemberCancel(accountId, roomId)
