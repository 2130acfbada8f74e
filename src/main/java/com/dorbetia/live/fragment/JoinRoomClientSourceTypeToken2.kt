/*
 * Gives Gson the JoinRoomClientSource type, which this TypeToken subclass keeps at runtime.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.google.gson.reflect.TypeToken

object JoinRoomClientSourceTypeToken2 :
    TypeToken<JoinRoomClientSource>()
