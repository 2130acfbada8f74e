package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartySeatInviteBroadcast
import com.google.gson.reflect.TypeToken

/**
 * Same captured type as the token in file 23.
 */
class PartyRoomSocketListenerOnMessageFromJson24 : TypeToken<PartySeatInviteBroadcast>()
