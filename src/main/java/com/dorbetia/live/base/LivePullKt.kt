package com.dorbetia.live.base

import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.utils.gson
import com.google.gson.reflect.TypeToken

object LivePullKt {
    /**
     * The TypeToken carries the full generic type into Gson; the receiver must be JSON for a
     * JoinRoomClientSource.
     */
    fun String.fromIntentExtra(): JoinRoomClientSource {
        return gson.fromJson(this, object : TypeToken<JoinRoomClientSource>() {}.type)
    }
}
