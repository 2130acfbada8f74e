/*
 * Captures the same PartyApplyTimeout type as PartyApplyTimeoutTypeToken, as another private
 * class.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.party.bean.socket.PartyApplyTimeout
import com.google.gson.reflect.TypeToken

private class PartyApplyTimeoutTypeToken2 : TypeToken<PartyApplyTimeout>()
