/*
 * Subclassing Gson's TypeToken keeps the PartyInvite type readable at runtime.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.party.bean.socket.PartyInvite
import com.google.gson.reflect.TypeToken

private class PartyInviteTypeToken : TypeToken<PartyInvite>()
