/*
 * Captures the same PartyApplyCancel type as PartyApplyCancelTypeToken, as another private class.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.party.bean.socket.PartyApplyCancel
import com.google.gson.reflect.TypeToken

private class PartyApplyCancelTypeToken2 : TypeToken<PartyApplyCancel>()
