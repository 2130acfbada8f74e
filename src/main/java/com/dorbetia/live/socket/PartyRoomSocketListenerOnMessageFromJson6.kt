package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartySeatDisconnet
import com.google.gson.reflect.TypeToken

/**
 * Same captured type as PartySeatDisconnetEventTypeToken.
 */
class PartyRoomSocketListenerOnMessageFromJson6 : TypeToken<PartySeatDisconnet>()
