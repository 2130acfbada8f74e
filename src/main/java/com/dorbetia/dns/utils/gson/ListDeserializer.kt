/*
 * Gson deserializer that accepts only a JSON array, turns it back into text and parses it with a
 * new Gson instance into a List; any other element, or any exception while parsing, yields an
 * empty mutable list.
 */
package com.dorbetia.dns.utils.gson

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * 非 JSON 数组或解析失败时返回空列表
 *
 * Returns an empty list when the element is not a JSON array or cannot be parsed.
 */
open class ListDeserializer<T> : JsonDeserializer<List<T>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): List<T> {
        try {
            if (json is JsonArray) {
                val s = json.toString()
                if (s != "") {
                    return Gson().fromJson(
                        s,
                        object : TypeToken<List<T>>() {
                        }.type
                    )
                }
            }
        } catch (e: Exception) {
            // The failure is only printed and not rethrown, so a bad field still lets the
            // enclosing object deserialize.
            e.printStackTrace()
        }
        return mutableListOf()
    }
}
