package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartyApplyResponse
import com.google.gson.reflect.TypeToken

/**
 * Same captured type as PartyApplyResponseEventTypeToken.
 */
class PartyRoomSocketListenerOnMessageFromJson22 : TypeToken<PartyApplyResponse>()
