package com.dorbetia.utils.gson

import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.json.JSONArray
import org.json.JSONObject

/**
 * Gson adapters for org.json values: a JSONObject / JSONArray field is written as the JSON it
 * holds and read back from the JSON found there; null stays null.
 */
object TypeAdapters {
    @JvmField
    val JSON_OBJECT_TYPE_ADAPTER: TypeAdapter<JSONObject> = object : TypeAdapter<JSONObject>() {
        override fun write(out: JsonWriter, value: JSONObject?) {
            if (value == null) out.nullValue() else out.jsonValue(value.toString())
        }

        override fun read(reader: JsonReader): JSONObject? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            return JSONObject(JsonParser.parseReader(reader).toString())
        }
    }

    @JvmField
    val JSON_ARRAY_TYPE_ADAPTER: TypeAdapter<JSONArray> = object : TypeAdapter<JSONArray>() {
        override fun write(out: JsonWriter, value: JSONArray?) {
            if (value == null) out.nullValue() else out.jsonValue(value.toString())
        }

        override fun read(reader: JsonReader): JSONArray? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            return JSONArray(JsonParser.parseReader(reader).toString())
        }
    }
}
