package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartyInviteCancel
import com.google.gson.reflect.TypeToken

/**
 * TypeToken subclass capturing PartyInviteCancel as a runtime type for Gson parsing.
 */
class PartyInviteCancelEventTypeToken : TypeToken<PartyInviteCancel>()
