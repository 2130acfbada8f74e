/*
 * Captures the same PartyInviteTimeout type as PartyInviteTimeoutTypeToken, as another private
 * class.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.party.bean.socket.PartyInviteTimeout
import com.google.gson.reflect.TypeToken

private class PartyInviteTimeoutTypeToken2 : TypeToken<PartyInviteTimeout>()
