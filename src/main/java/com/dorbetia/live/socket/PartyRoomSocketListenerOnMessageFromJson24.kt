package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartySeatInviteBroadcast
import com.google.gson.reflect.TypeToken

/**
 * Same captured type as PartySeatInviteBroadcastEventTypeToken.
 */
class PartyRoomSocketListenerOnMessageFromJson24 : TypeToken<PartySeatInviteBroadcast>()
