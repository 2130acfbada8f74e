package com.dorbetia.live.base

import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.utils.gson
import com.google.gson.reflect.TypeToken

object LivePullKt {
    /**
     * Reads the JoinRoomClientSource that was put into an intent as JSON. The anonymous TypeToken
     * keeps the generic type. Gson returns null for empty input and throws on malformed JSON.
     */
    @JvmStatic
    fun String.fromIntentExtra(): JoinRoomClientSource? {
        return gson.fromJson(this, object : TypeToken<JoinRoomClientSource?>() {}.type)
    }
}
