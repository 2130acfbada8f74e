/*
 * Captures the same PartyInvite type as PartyInviteTypeToken, as another private class.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.party.bean.socket.PartyInvite
import com.google.gson.reflect.TypeToken

private class PartyInviteTypeToken2 : TypeToken<PartyInvite>()
