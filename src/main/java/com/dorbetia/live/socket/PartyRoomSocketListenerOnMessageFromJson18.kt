package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartyApplyCancel
import com.google.gson.reflect.TypeToken

/**
 * Same captured type as PartyApplyCancelEventTypeToken.
 */
class PartyRoomSocketListenerOnMessageFromJson18 : TypeToken<PartyApplyCancel>()
