/*
 * A Gson deserializer for seats that arrive as a JSON string holding nested JSON, which is parsed
 * again with the shared Gson instance.
 */
package com.dorbetia.live.bean

import com.dorbetia.sawa.base.extension.getGson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class LiveRoomAudioKtvSeatDeserializer : JsonDeserializer<LiveRoomAudioKtvSeat> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LiveRoomAudioKtvSeat {
        return try {
            // json.asString throws on objects, arrays and null, so those also reach the catch.
            if (json.asString != "") {
                getGson().fromJson<LiveRoomAudioKtvSeat>(json.asString, LiveRoomAudioKtvSeatTypeToken().type)
            } else {
                // An empty string and any failure both yield an Empty seat with seatNo -1.
                LiveRoomAudioKtvSeat.empty(seatNo = -1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LiveRoomAudioKtvSeat.empty(seatNo = -1)
        }
    }
}
