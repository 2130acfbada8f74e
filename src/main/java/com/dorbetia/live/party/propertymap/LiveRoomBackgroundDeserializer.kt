/*
 * Gson adapter that reads a LiveRoomBackground sent as a JSON text string rather than a nested
 * object, and hands that inner text to KtJson.
 */
package com.dorbetia.live.party.propertymap

import com.dorbetia.network.api.LiveRoomBackground
import com.dorbetia.sawa.base.json.KtJson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class LiveRoomBackgroundDeserializer : JsonDeserializer<LiveRoomBackground?> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LiveRoomBackground? {
        // Any failure, such as a non-string element or bad inner JSON, is printed and yields null.
        return try {
            val string = json.asString
            if (string!!.isNotEmpty()) {
                KtJson.decodeFromString<LiveRoomBackground>(string)
            } else {
                null
            }
        } catch (tr: Throwable) {
            tr.printStackTrace()
            null
        }
    }
}
