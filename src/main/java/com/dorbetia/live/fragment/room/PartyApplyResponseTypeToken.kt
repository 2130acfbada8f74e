/*
 * Subclassing Gson's TypeToken keeps the PartyApplyResponse type readable at runtime.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.party.bean.socket.PartyApplyResponse
import com.google.gson.reflect.TypeToken

private class PartyApplyResponseTypeToken : TypeToken<PartyApplyResponse>()
