/*
 * Models an upload key and token, with a Gson adapter that reads it from a JSON string value
 * holding nested JSON text and writes it back in that same form. The upload tokens model applies
 * this adapter to its body field.
 */
package com.dorbetia.live.base.bean.upload

import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import java.lang.reflect.Type

class TokenBody {

    val key: String = ""

    val token: String = ""

    override fun toString(): String {
        if (this is Observable<*>) {
            throw RuntimeException("io.reactivex.Observable can not to json")
        }
        // Renders the object as JSON text, the same text serialize wraps.
        return disableHtmlGson.toJson(this)
    }


    class ToeknJsonDeserializer : JsonDeserializer<TokenBody>, JsonSerializer<TokenBody> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): TokenBody? {
            return try {
                // asString needs a string primitive, e.g. "{\"key\":\"a\",\"token\":\"b\"}", whose
                // content is then parsed as a second JSON document.
                val result = json.asString
                if (Collection::class.java.isAssignableFrom(TokenBody::class.java)
                    || Map::class.java.isAssignableFrom(TokenBody::class.java)
                ) {
                    gson.fromJson(result, object : TypeToken<TokenBody>() {}.type)
                } else {
                    gson.fromJson(result, object : TypeToken<TokenBody>() {}.type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure, including a non-string element, yields null instead of aborting the
                // enclosing parse.
                null
            }
        }

        override fun serialize(
            src: TokenBody,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            if (src is Observable<*>) {
                throw RuntimeException("io.reactivex.Observable can not to json")
            }
            // Wraps the JSON text in a string primitive, the form deserialize expects.
            return JsonPrimitive(disableHtmlGson.toJson(src))
        }
    }
}
