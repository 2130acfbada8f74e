/*
 * Subclassing Gson's TypeToken keeps the PartyApply type readable at runtime.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.party.bean.socket.PartyApply
import com.google.gson.reflect.TypeToken

private class PartyApplyTypeToken : TypeToken<PartyApply>()
