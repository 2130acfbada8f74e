/*
 * Subclassing Gson's TypeToken keeps the PartyInviteCancel type readable at runtime.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.party.bean.socket.PartyInviteCancel
import com.google.gson.reflect.TypeToken

private class PartyInviteCancelTypeToken : TypeToken<PartyInviteCancel>()
