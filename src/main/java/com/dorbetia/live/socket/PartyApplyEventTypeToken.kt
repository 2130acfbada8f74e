/*
 * Subclasses Gson's TypeToken so the PartyApply type can be read at runtime.
 */
package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartyApply
import com.google.gson.reflect.TypeToken

class PartyApplyEventTypeToken : TypeToken<PartyApply>()
