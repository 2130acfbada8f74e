/*
 * Helpers for JSON output, main-thread checks and mapping between numeric ids and IM user names,
 * where streamer names carry a "room_" prefix.
 */
package com.lorrelix.social.im.utils

import android.os.Looper

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.annotations.Expose

/**
 * 将当前对象写为Gson字符串
 */
fun <T> T.json(pretty: Boolean = false, gson: Gson = exclusionStrategyGson): String {
    // Serializes with the exclusion-aware Gson by default; pretty printing reparses the finished
    // string rather than using a pretty Gson here.
    var json = gson.toJson(this)
    if (pretty) {
        json = json.prettyJson()
    }
    return json
}

val exclusionStrategyGson = GsonBuilder()
        .setExclusionStrategies(object : ExclusionStrategy {
            override fun shouldSkipClass(clazz: Class<*>): Boolean {
                return false
            }

            // A field is skipped only when it has @Expose with both serialize and deserialize
            // false; fields without @Expose are still written.
            override fun shouldSkipField(f: FieldAttributes): Boolean {
                val annotations = f.annotations
                annotations.forEach {
                    if (it is Expose && !it.deserialize && !it.serialize) {
                        return true
                    }
                }
                return false
            }

        })
        .create()

fun String.prettyJson(): String {
    // If the text does not parse as JSON, the stack trace is printed and the original string is
    // returned unchanged.
    return try {
        val gson = GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create()
        val je = JsonParser().parse(this)
        gson.toJson(je)
    } catch (e : Exception) {
        e.printStackTrace()
        this
    }

}

/**
 * Throws IllegalStateException on any non-main thread; the message lambda is only evaluated in
 * that case.
 */
fun assertMainThread(msg: () -> String) {
    if (Looper.getMainLooper() != Looper.myLooper()) {
        throw IllegalStateException(msg())
    }
}

fun String.toIntOr0() = this.toIntOrNull() ?: 0

/**
 * Example: "room_42" and "42" both give 42, while "abc" gives 0.
 */
fun String.toIdByIMName() = this.removePrefix("room_").toIntOr0()

/**
 * Inverse of toIdByIMName: 42 with isStreamer true gives "room_42", otherwise "42".
 */
fun Int.toIMNameById(isStreamer: Boolean) = if (isStreamer) "room_$this" else this.toString()

fun String.isStreamer(): Boolean = this.startsWith("room_")
