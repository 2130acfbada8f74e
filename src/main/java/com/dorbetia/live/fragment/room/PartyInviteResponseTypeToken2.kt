/*
 * Captures the same PartyInviteResponse type as PartyInviteResponseTypeToken, as another private
 * class.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.party.bean.socket.PartyInviteResponse
import com.google.gson.reflect.TypeToken

private class PartyInviteResponseTypeToken2 : TypeToken<PartyInviteResponse>()
