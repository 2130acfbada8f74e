package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartyInviteResponse
import com.google.gson.reflect.TypeToken

/**
 * Same captured type as the token in file 13.
 */
class PartyRoomSocketListenerOnMessageFromJson14 : TypeToken<PartyInviteResponse>()
