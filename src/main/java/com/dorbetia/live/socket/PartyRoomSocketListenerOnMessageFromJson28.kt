package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartyMemberLeaveSeat
import com.google.gson.reflect.TypeToken

/**
 * Same captured type as the token in file 27.
 */
class PartyRoomSocketListenerOnMessageFromJson28 : TypeToken<PartyMemberLeaveSeat>()
