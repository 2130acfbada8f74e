package com.google.gson

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Gson adapter for a field that the server sends as a string holding JSON: the string is parsed
 * into T (the type argument the subclass gives); writing puts T back as such a string. Null and an
 * empty string read as null.
 */
abstract class JsonStringToObjectAdapter<T> : TypeAdapter<T>() {
    private val gson = Gson()

    private val type: Type =
        (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

    override fun write(out: JsonWriter, value: T?) {
        if (value == null) out.nullValue() else out.value(gson.toJson(value, type))
    }

    override fun read(reader: JsonReader): T? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        return gson.fromJson<T>(reader.nextString(), type)
    }
}
