/*
 * Subclasses Gson's TypeToken so the PartyChangeSeat type can be read at runtime.
 */
package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartyChangeSeat
import com.google.gson.reflect.TypeToken

class PartyChangeSeatEventTypeToken : TypeToken<PartyChangeSeat>()
