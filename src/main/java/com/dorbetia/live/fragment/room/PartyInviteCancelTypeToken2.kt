/*
 * Captures the same PartyInviteCancel type as PartyInviteCancelTypeToken, as another private
 * class.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.party.bean.socket.PartyInviteCancel
import com.google.gson.reflect.TypeToken

private class PartyInviteCancelTypeToken2 : TypeToken<PartyInviteCancel>()
