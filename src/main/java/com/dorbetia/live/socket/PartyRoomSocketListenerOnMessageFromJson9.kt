package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartyInviteCancel
import com.google.gson.reflect.TypeToken

/**
 * Same captured type as the token in file 9.
 */
class PartyRoomSocketListenerOnMessageFromJson9 : TypeToken<PartyInviteCancel>()
