/*
 * Subclasses Gson's TypeToken so the PartyApplyResponse type can be read at runtime.
 */
package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartyApplyResponse
import com.google.gson.reflect.TypeToken

class PartyApplyResponseEventTypeToken : TypeToken<PartyApplyResponse>()
