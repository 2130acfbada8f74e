/*
 * Subclassing Gson's TypeToken keeps the PartyInviteTimeout type readable at runtime.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.party.bean.socket.PartyInviteTimeout
import com.google.gson.reflect.TypeToken

private class PartyInviteTimeoutTypeToken : TypeToken<PartyInviteTimeout>()
