package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartyChangeSeat
import com.google.gson.reflect.TypeToken

/**
 * Same captured type as PartyChangeSeatEventTypeToken.
 */
class PartyRoomSocketListenerOnMessageFromJson26 : TypeToken<PartyChangeSeat>()
