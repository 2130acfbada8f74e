/*
 * Holds an activity notification whose badges arrive as a JSON string inside the payload.
 * BadgeDeserial parses that string a second time into NotifyBadage, and falls back to a default
 * badge on empty or unreadable input.
 */
package com.dorbetia.live.base.bean.notify

import com.dorbetia.live.base.utils.gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ActivityNotify {
    var time: String = ""

    @JsonAdapter(BadgeDeserial::class)
    var badges = NotifyBadage()

    class BadgeDeserial : JsonDeserializer<NotifyBadage> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): NotifyBadage? {
            return try {
                // For example, the string {"feedback":3} gives feedback 3, and an empty string
                // gives a fresh badge with feedback 0.
                if (json.asString != "") gson.fromJson<NotifyBadage>(json.asString, object : TypeToken<NotifyBadage>() {}.type) else NotifyBadage()
            } catch (e: Exception) {
                // Any failure lands here, including an element whose asString throws.
                e.printStackTrace()
                NotifyBadage()
            }
        }
    }
}
