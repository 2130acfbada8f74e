/*
 * Subclasses Gson's TypeToken so the PartyInvite type can be read at runtime.
 */
package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartyInvite
import com.google.gson.reflect.TypeToken

class PartyInviteEventTypeToken : TypeToken<PartyInvite>()
