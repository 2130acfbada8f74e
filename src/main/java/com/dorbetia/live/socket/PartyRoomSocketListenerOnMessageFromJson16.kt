package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartyApply
import com.google.gson.reflect.TypeToken

/**
 * Same captured type as PartyApplyEventTypeToken.
 */
class PartyRoomSocketListenerOnMessageFromJson16 : TypeToken<PartyApply>()
