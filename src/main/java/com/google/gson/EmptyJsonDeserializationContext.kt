/*
 * Deserialization context whose deserialize ignores its arguments and always returns null.
 */
package com.google.gson

import java.lang.reflect.Type

class EmptyJsonDeserializationContext : JsonDeserializationContext {
    override fun <T> deserialize(json: JsonElement?, typeOfT: Type?): T? {
        return null
    }
}
