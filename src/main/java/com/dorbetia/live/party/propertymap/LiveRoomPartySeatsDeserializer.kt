/*
 * Gson adapter for LiveRoomParty.seats, where the seat list arrives as a JSON text string that
 * KtJson decodes into seat objects.
 */
package com.dorbetia.live.party.propertymap

import com.dorbetia.sawa.base.json.KtJson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class LiveRoomPartySeatsDeserializer : JsonDeserializer<List<LiveRoomPartySeat>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): List<LiveRoomPartySeat> {
        // Never yields null: an empty string, a null decode result or any thrown error all give an
        // empty list.
        return try {
            val string = json.asString
            if (string!!.isNotEmpty()) {
                KtJson.decodeFromString<List<LiveRoomPartySeat>>(string) ?: listOf()
            } else {
                listOf()
            }
        } catch (tr: Throwable) {
            tr.printStackTrace()
            listOf()
        }
    }
}
