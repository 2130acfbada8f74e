/*
 * Subclasses Gson's TypeToken so the PartyApplyCancel type can be read at runtime.
 */
package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartyApplyCancel
import com.google.gson.reflect.TypeToken

class PartyApplyCancelEventTypeToken : TypeToken<PartyApplyCancel>()
