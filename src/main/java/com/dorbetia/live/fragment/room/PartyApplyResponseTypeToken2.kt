/*
 * Captures the same PartyApplyResponse type as PartyApplyResponseTypeToken, as another private
 * class.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.party.bean.socket.PartyApplyResponse
import com.google.gson.reflect.TypeToken

private class PartyApplyResponseTypeToken2 : TypeToken<PartyApplyResponse>()
