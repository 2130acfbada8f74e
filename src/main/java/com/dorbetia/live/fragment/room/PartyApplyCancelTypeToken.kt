/*
 * Subclassing Gson's TypeToken keeps the PartyApplyCancel type readable at runtime.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.party.bean.socket.PartyApplyCancel
import com.google.gson.reflect.TypeToken

private class PartyApplyCancelTypeToken : TypeToken<PartyApplyCancel>()
