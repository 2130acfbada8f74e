/*
 * Subclasses Gson's TypeToken so the PartySeatRankUpdate type can be read at runtime.
 */
package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.PartySeatRankUpdate
import com.google.gson.reflect.TypeToken

class PartySeatRankUpdateEventTypeToken : TypeToken<PartySeatRankUpdate>()
