/*
 * Holds shared JSON helpers: a Gson instance with HTML escaping turned off, JSONObject setters
 * keyed by a SaCol's colName, and a generic json() serializer built on that Gson.
 */
package com.dorbetia.push.utils

import com.dorbetia.live.push.base.bean.sa.SaCol
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.Observable
import org.json.JSONException
import org.json.JSONObject

val disableHtmlGson: Gson = GsonBuilder().disableHtmlEscaping().create()

/**
 * The key is saCol.colName, so two SaCols with the same colName overwrite each other's value in
 * the object.
 */
fun JSONObject.putInt(saCol: SaCol, value: Int) {
    put(saCol.colName, value)
}

@Throws(JSONException::class)
fun JSONObject.putLong(saCol: SaCol, value: Long) {
    put(saCol.colName, value)
}

fun JSONObject.putString(saCol: SaCol, value: String) {
    put(saCol.colName, value)
}


/**
 * Observable receivers are rejected before Gson runs. Any other value, a null receiver included,
 * is serialized by disableHtmlGson, and null turns into the text "null".
 */
fun <T> T.json(): String {
    if (this is Observable<*>) {
        throw RuntimeException("io.reactivex.Observable can not to json")
    }
    return disableHtmlGson.toJson(this)
}
