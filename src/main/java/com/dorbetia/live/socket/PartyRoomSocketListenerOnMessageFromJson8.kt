package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartyInvite
import com.google.gson.reflect.TypeToken

/**
 * Same captured type as the token in file 7.
 */
class PartyRoomSocketListenerOnMessageFromJson8 : TypeToken<PartyInvite>()
