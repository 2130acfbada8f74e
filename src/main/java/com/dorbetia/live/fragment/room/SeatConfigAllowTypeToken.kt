/*
 * Subclassing Gson's TypeToken keeps the SeatConfigAllow type readable at runtime.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.party.bean.socket.SeatConfigAllow
import com.google.gson.reflect.TypeToken

private class SeatConfigAllowTypeToken : TypeToken<SeatConfigAllow>()
