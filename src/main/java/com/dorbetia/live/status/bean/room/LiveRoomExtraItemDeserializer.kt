/*
 * Gson reads the room's extra field, a JSON text held in a string, by parsing that text with
 * KtJson into a LiveRoomExtraItem, giving null when it is empty or fails to parse.
 */
package com.dorbetia.live.status.bean.room

import com.dorbetia.sawa.base.json.KtJson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

/**
 * liveroom对象的extra字段为String类型，此处自定义反序列化
 */
class LiveRoomExtraItemDeserializer:JsonDeserializer<LiveRoomExtraItem> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LiveRoomExtraItem? {
        try {
            // An object or array element makes asString throw, and the catch then turns that into
            // null.
            val jsonString = json.asString
            if (jsonString != "") {
                return KtJson.decodeFromString<LiveRoomExtraItem?>(jsonString)
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
