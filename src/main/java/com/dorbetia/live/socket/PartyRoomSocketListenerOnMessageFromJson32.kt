package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartySeatRankUpdate
import com.google.gson.reflect.TypeToken

/**
 * Same captured type as PartySeatRankUpdateEventTypeToken.
 */
class PartyRoomSocketListenerOnMessageFromJson32 : TypeToken<PartySeatRankUpdate>()
