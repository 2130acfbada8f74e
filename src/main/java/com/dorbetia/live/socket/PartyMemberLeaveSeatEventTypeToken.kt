/*
 * Subclasses Gson's TypeToken so the PartyMemberLeaveSeat type can be read at runtime.
 */
package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartyMemberLeaveSeat
import com.google.gson.reflect.TypeToken

class PartyMemberLeaveSeatEventTypeToken : TypeToken<PartyMemberLeaveSeat>()
