/*
 * Subclasses Gson's TypeToken so the PartyApplyTimeout type can be read at runtime.
 */
package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartyApplyTimeout
import com.google.gson.reflect.TypeToken

class PartyApplyTimeoutEventTypeToken : TypeToken<PartyApplyTimeout>()
