package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartyInviteResponse
import com.google.gson.reflect.TypeToken

/**
 * Same captured type as PartyInviteResponseEventTypeToken.
 */
class PartyRoomSocketListenerOnMessageFromJson14 : TypeToken<PartyInviteResponse>()
