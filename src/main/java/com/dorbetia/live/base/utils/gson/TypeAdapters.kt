package com.dorbetia.live.base.utils.gson

import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.TypeAdapter
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/**
 * Gson adapters for the app's Gson instances: org.json values (shared with
 * com.dorbetia.utils.gson.TypeAdapters) and files.
 */
object TypeAdapters {
    @JvmField
    val JSON_OBJECT_TYPE_ADAPTER: TypeAdapter<JSONObject> =
        com.dorbetia.utils.gson.TypeAdapters.JSON_OBJECT_TYPE_ADAPTER

    @JvmField
    val JSON_ARRAY_TYPE_ADAPTER: TypeAdapter<JSONArray> =
        com.dorbetia.utils.gson.TypeAdapters.JSON_ARRAY_TYPE_ADAPTER

    /**
     * A File is written as its absolute path.
     */
    @JvmField
    val FILE_SERIALIZER: JsonSerializer<File> = JsonSerializer { src, _, _ ->
        JsonPrimitive(src.absolutePath)
    }
}
