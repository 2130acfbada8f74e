package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartyApplyResponse
import com.google.gson.reflect.TypeToken

/**
 * Same captured type as the token in file 21.
 */
class PartyRoomSocketListenerOnMessageFromJson22 : TypeToken<PartyApplyResponse>()
