package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartyApplyTimeout
import com.google.gson.reflect.TypeToken

/**
 * Same captured type as PartyApplyTimeoutEventTypeToken.
 */
class PartyRoomSocketListenerOnMessageFromJson20 : TypeToken<PartyApplyTimeout>()
