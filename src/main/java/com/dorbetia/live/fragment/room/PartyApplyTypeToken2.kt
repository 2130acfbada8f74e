/*
 * Captures the same PartyApply type as PartyApplyTypeToken, as another private class.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.party.bean.socket.PartyApply
import com.google.gson.reflect.TypeToken

private class PartyApplyTypeToken2 : TypeToken<PartyApply>()
