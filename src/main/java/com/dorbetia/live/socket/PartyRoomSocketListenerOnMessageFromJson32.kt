package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartySeatRankUpdate
import com.google.gson.reflect.TypeToken

/**
 * Same captured type as the token in file 31.
 */
class PartyRoomSocketListenerOnMessageFromJson32 : TypeToken<PartySeatRankUpdate>()
