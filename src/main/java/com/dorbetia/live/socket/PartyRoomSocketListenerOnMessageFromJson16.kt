package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartyApply
import com.google.gson.reflect.TypeToken

/**
 * Same captured type as the token in file 15.
 */
class PartyRoomSocketListenerOnMessageFromJson16 : TypeToken<PartyApply>()
