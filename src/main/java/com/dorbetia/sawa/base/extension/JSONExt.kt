/*
 * Copies elements fromIndex (inclusive) to toIndex (exclusive) into a new JSONArray; out-of-range
 * indices throw JSONException.
 */
package com.dorbetia.sawa.base.extension

import org.json.JSONArray
import org.json.JSONException

@Throws(JSONException::class)
fun JSONArray.subJSONArray(fromIndex: Int, toIndex: Int = this.length()): JSONArray {
    val jsonArray = JSONArray()
    for (i in fromIndex until toIndex) {
        jsonArray.put(this[i])
    }
    return jsonArray
}
