package com.dorbetia.live.seat

import com.dorbetia.common.network.ext.mapOnSuccess
import com.dorbetia.network.api.LiveRoomPartyInviteMemberResponseRspMsg
import com.dorbetia.network.api.VoiceApi

// Converts the voice room reply into the party room reply type so callers handle both alike.
suspend fun VoiceApi.inviteMemberResponse(
    isAccept: Boolean,
    roomId: Int
) = voiceInviteMemberResponse(isAccept, roomId).mapOnSuccess {
    // Builds the party reply from the voice reply's pushUrl and sid, so both room types return one
    // type.
    LiveRoomPartyInviteMemberResponseRspMsg(it.pushUrl, it.sid)
}
