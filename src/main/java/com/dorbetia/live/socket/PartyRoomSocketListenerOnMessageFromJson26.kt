package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartyChangeSeat
import com.google.gson.reflect.TypeToken

/**
 * Same captured type as the token in file 25.
 */
class PartyRoomSocketListenerOnMessageFromJson26 : TypeToken<PartyChangeSeat>()
