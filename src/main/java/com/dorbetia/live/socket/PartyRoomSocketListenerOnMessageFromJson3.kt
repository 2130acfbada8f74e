package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.SeatConfigAllow
import com.google.gson.reflect.TypeToken

/**
 * Same captured type as SeatConfigAllowEventTypeToken.
 */
class PartyRoomSocketListenerOnMessageFromJson3 : TypeToken<SeatConfigAllow>()
