package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartyInviteCancel
import com.google.gson.reflect.TypeToken

/**
 * Same captured type as PartyInviteCancelEventTypeToken.
 */
class PartyRoomSocketListenerOnMessageFromJson10 : TypeToken<PartyInviteCancel>()
