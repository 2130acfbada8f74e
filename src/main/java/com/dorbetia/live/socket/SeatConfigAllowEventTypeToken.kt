package com.dorbetia.live.socket

import com.dorbetia.live.party.bean.socket.SeatConfigAllow
import com.google.gson.reflect.TypeToken

/**
 * Subclasses Gson's TypeToken so the SeatConfigAllow type can be read at runtime.
 */
class SeatConfigAllowEventTypeToken : TypeToken<SeatConfigAllow>()
