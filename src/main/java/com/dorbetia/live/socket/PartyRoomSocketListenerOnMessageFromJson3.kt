package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.SeatConfigAllow
import com.google.gson.reflect.TypeToken

/**
 * Same captured type as the token in file 1.
 */
class PartyRoomSocketListenerOnMessageFromJson3 : TypeToken<SeatConfigAllow>()
