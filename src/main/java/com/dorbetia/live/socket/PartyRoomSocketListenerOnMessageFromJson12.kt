package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartyInviteTimeout
import com.google.gson.reflect.TypeToken

/**
 * Same type as PartyInviteTimeoutEventTypeToken; each subclass is a distinct class with an
 * identical captured type.
 */
class PartyRoomSocketListenerOnMessageFromJson12 : TypeToken<PartyInviteTimeout>()
