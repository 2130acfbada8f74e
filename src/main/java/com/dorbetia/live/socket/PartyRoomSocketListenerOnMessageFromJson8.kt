package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartyInvite
import com.google.gson.reflect.TypeToken

/**
 * Same captured type as PartyInviteEventTypeToken.
 */
class PartyRoomSocketListenerOnMessageFromJson8 : TypeToken<PartyInvite>()
