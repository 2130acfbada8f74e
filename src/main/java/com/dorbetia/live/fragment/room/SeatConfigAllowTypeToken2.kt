/*
 * Captures the same SeatConfigAllow type as SeatConfigAllowTypeToken, as another private class.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.party.bean.socket.SeatConfigAllow
import com.google.gson.reflect.TypeToken

private class SeatConfigAllowTypeToken2 : TypeToken<SeatConfigAllow>()
