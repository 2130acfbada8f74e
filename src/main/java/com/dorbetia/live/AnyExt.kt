/*
 * Serializes any value to JSON via one shared Gson that leaves HTML characters like < and &
 * unescaped.
 */
package com.dorbetia.live

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.Observable

val disableHtmlGson: Gson = GsonBuilder().apply {
    disableHtmlEscaping()
}.create()

fun <T> T.json(): String {
    // Observables are refused with a RuntimeException instead of being serialized.
    if (this is Observable<*>) {
        throw RuntimeException("io.reactivex.Observable can not to json")
    }
    return disableHtmlGson.toJson(this)
}
