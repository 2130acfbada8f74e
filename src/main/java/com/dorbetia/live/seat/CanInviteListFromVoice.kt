/*
 * Fetches a page of invitable accounts from the voice API and, on success, copies accounts and
 * hasMore into the party response type.
 */
package com.dorbetia.live.seat

import com.dorbetia.common.network.ext.mapOnSuccess
import com.dorbetia.network.api.LiveRoomPartyCanInviteListRspMsg
import com.dorbetia.network.api.VoiceApi

suspend fun canInviteListFromVoice(api: VoiceApi, limit: Int, offset: Int, roomId: Int) = api.voiceCanInviteList(limit, offset, roomId)
    .mapOnSuccess { LiveRoomPartyCanInviteListRspMsg(it.accounts, it.hasMore) }
