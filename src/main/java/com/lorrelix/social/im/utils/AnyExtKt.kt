/*
 * Serializes objects to JSON with a shared Gson, optionally pretty-printed, and guards
 * main-thread-only code. It also converts between numeric IDs and IM names, where streamer names
 * carry a room_ prefix.
 */
package com.lorrelix.social.im.utils

import android.os.Looper
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.annotations.Expose

val exclusionStrategyGson: Gson = GsonBuilder()
    .setExclusionStrategies(object : ExclusionStrategy {
        override fun shouldSkipField(f: FieldAttributes): Boolean {
            // A field is skipped only when its Expose has both serialize and deserialize false;
            // unannotated fields are still included.
            return f.annotations.any { it is Expose && !it.deserialize && !it.serialize }
        }

        override fun shouldSkipClass(clazz: Class<*>): Boolean {
            return false
        }
    })
    .create()

fun <T> T.json(pretty: Boolean = false, gson: Gson = exclusionStrategyGson): String {
    val result = gson.toJson(this)
    return if (pretty) result.prettyJson() else result
}

fun String.prettyJson(): String {
    return try {
        GsonBuilder().setPrettyPrinting()
            .disableHtmlEscaping().create()
            .toJson(JsonParser().parse(this))
    } catch (e: Exception) {
        e.printStackTrace()
        // If parsing fails, the input comes back unchanged, so json(pretty = true) then yields
        // compact text.
        this
    }
}

fun assertMainThread(msg: () -> String) {
    if (Looper.getMainLooper() != Looper.myLooper()) {
        throw IllegalStateException(msg())
    }
}

fun String.toIntOr0(): Int {
    return this.toIntOrNull() ?: 0
}

fun String.toIdByIMName(): Int {
    // "room_42" and "42" both give 42, and non-numeric text such as "room_x" gives 0.
    return this.removePrefix("room_").toIntOr0()
}

fun Int.toIMNameById(isStreamer: Boolean): String {
    return if (isStreamer) "room_$this" else "$this"
}

fun String.isStreamer(): Boolean {
    return this.startsWith("room_")
}
