/*
 * Subclassing Gson's TypeToken keeps the PartyApplyTimeout type readable at runtime.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.party.bean.socket.PartyApplyTimeout
import com.google.gson.reflect.TypeToken

private class PartyApplyTimeoutTypeToken : TypeToken<PartyApplyTimeout>()
