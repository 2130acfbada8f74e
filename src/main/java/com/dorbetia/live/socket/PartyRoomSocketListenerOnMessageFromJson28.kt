package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartyMemberLeaveSeat
import com.google.gson.reflect.TypeToken

/**
 * Same captured type as PartyMemberLeaveSeatEventTypeToken.
 */
class PartyRoomSocketListenerOnMessageFromJson28 : TypeToken<PartyMemberLeaveSeat>()
