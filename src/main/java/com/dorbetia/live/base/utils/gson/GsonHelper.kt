package com.dorbetia.live.base.utils.gson

import com.google.gson.Gson
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/**
 * The app's shared Gson: the lenient number, boolean and string adapters of
 * com.dorbetia.dns.utils.gson.GsonHelper, plus org.json values and files.
 */
object GsonHelper {
    @get:JvmName("gsonValue")
    val gson: Gson = com.dorbetia.dns.utils.gson.GsonHelper.getGson().newBuilder()
        .registerTypeAdapter(JSONObject::class.java, TypeAdapters.JSON_OBJECT_TYPE_ADAPTER)
        .registerTypeAdapter(JSONArray::class.java, TypeAdapters.JSON_ARRAY_TYPE_ADAPTER)
        .registerTypeAdapter(File::class.java, TypeAdapters.FILE_SERIALIZER)
        .create()

    @JvmStatic
    fun getGson(): Gson = gson
}
