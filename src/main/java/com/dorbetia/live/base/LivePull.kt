/*
 * Parses a JSON string, such as an intent extra, into a JoinRoomClientSource using the shared Gson
 * instance. The result may be null.
 */
package com.dorbetia.live.base

import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.utils.gson
import com.google.gson.reflect.TypeToken

object LivePullKt {
    fun String.fromIntentExtra(): JoinRoomClientSource? {
        return gson.fromJson(this, object : TypeToken<JoinRoomClientSource?>() {}.type)
    }
}
