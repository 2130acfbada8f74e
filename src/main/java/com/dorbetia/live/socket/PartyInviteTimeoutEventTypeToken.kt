/*
 * Subclasses Gson's TypeToken so the PartyInviteTimeout type can be read at runtime.
 */
package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartyInviteTimeout
import com.google.gson.reflect.TypeToken

class PartyInviteTimeoutEventTypeToken : TypeToken<PartyInviteTimeout>()
