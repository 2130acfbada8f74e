/*
 * Subclasses Gson's TypeToken so the PartyInviteResponse type can be read at runtime.
 */
package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartyInviteResponse
import com.google.gson.reflect.TypeToken

class PartyInviteResponseEventTypeToken : TypeToken<PartyInviteResponse>()
