/*
 * Subclassing Gson's TypeToken keeps the PartyInviteResponse type readable at runtime.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.party.bean.socket.PartyInviteResponse
import com.google.gson.reflect.TypeToken

private class PartyInviteResponseTypeToken : TypeToken<PartyInviteResponse>()
