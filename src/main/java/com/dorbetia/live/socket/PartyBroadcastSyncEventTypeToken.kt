/*
 * Subclasses Gson's TypeToken so the PartyBroadcastSync type can be read at runtime.
 */
package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartyBroadcastSync
import com.google.gson.reflect.TypeToken

class PartyBroadcastSyncEventTypeToken : TypeToken<PartyBroadcastSync>()
