/*
 * Gson helpers: a shared Gson from GsonHelper drives reified JSON parsing and deep copies made by
 * round-tripping through JSON. Parcel helpers store a boolean as an int. Two private Gson
 * instances register custom adapters for JSONObject, JSONArray and File.
 */
package com.dorbetia.sawa.base.extension

import android.os.Parcel
import com.dorbetia.live.base.utils.gson.GsonHelper
import com.dorbetia.live.base.utils.gson.TypeAdapters
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

private val disableHtmlGson = GsonBuilder()
        .disableHtmlEscaping()
        .registerTypeAdapter(JSONObject::class.java, TypeAdapters.JSON_OBJECT_TYPE_ADAPTER)
        .registerTypeAdapter(JSONArray::class.java, TypeAdapters.JSON_ARRAY_TYPE_ADAPTER)
        .registerTypeAdapter(File::class.java, TypeAdapters.FILE_SERIALIZER)
        .create()

val gson: Gson = GsonHelper.getGson()

/**
 * The anonymous TypeToken subclass captures the full reified type, so a target such as List<Foo>
 * parses with its element type.
 */
inline fun <reified T> String.fromJsonByGson(): T =
        gson.fromJson(this, object : TypeToken<T>() {}.type)

private val gsonExclusionStrategyGson = GsonBuilder()
        .setExclusionStrategies(object : ExclusionStrategy {
            // Skips a field only when it has @Expose with both serialize and deserialize false;
            // fields without @Expose are kept.
            override fun shouldSkipField(f: FieldAttributes): Boolean {
                return f.annotations
                        .filterIsInstance<Expose>()
                        .find { !it.deserialize && !it.serialize } != null
            }

            override fun shouldSkipClass(clazz: Class<*>) = false
        })
        .registerTypeAdapter(JSONObject::class.java, TypeAdapters.JSON_OBJECT_TYPE_ADAPTER)
        .registerTypeAdapter(JSONArray::class.java, TypeAdapters.JSON_ARRAY_TYPE_ADAPTER)
        .registerTypeAdapter(File::class.java, TypeAdapters.FILE_SERIALIZER)
        .create()

/**
 * Any nonzero int reads as true; pairs with writeBooleanConmpat, which writes 1 or 0, in the same
 * field order.
 */
fun Parcel.readBooleanConmpat() = readInt() != 0
fun Parcel.writeBooleanConmpat(value: Boolean) = writeInt(if (value) 1 else 0)

/**
 * Copies by serializing and parsing back, so fields the shared gson does not write come back at
 * defaults, and type arguments of T are not kept.
 */
inline fun <reified T> T.clone(): T {
    val json = gson.toJson(this)
    return gson.fromJson(json, T::class.java)
}

/** Function form of [gson]: `getGson().fromJson(...)`. */
@JvmName("gsonOf")
fun getGson(): Gson = gson
