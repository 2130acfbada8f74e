/*
 * Fetches the voice room's apply list and, on success, rewraps it in the party response type.
 */
package com.dorbetia.live.seat

import com.dorbetia.common.network.ext.mapOnSuccess
import com.dorbetia.network.api.LiveRoomPartyApplyListRspMsg
import com.dorbetia.network.api.VoiceApi

suspend fun applyListFromVoice(api: VoiceApi, roomId: Int) = api.voiceApplyList(roomId)
    .mapOnSuccess { LiveRoomPartyApplyListRspMsg(it.applyList) }
