/*
 * Reads JSON by dotted paths such as "a.b.c", where every segment but the last walks into nested
 * objects and the last names the value. A blank key, a missing path or an absent object yields the
 * given default or an empty list instead of throwing.
 */
package com.lorrelix.social.base.ext

import org.json.JSONObject

fun JSONObject.safePut(key :String, value :String) {
    // An empty key or an empty value is skipped silently, so nothing is written.
    if (key.isEmpty() || value.isEmpty()) {
        return
    }
    put(key, value)
}

@Suppress("unchecked_cast")
internal inline fun <reified T> JSONObject.safeGet(key :String, o :T) :T {
    var result :T = o
    if (key.isBlank()) return result
    val keys = key.split(".")
    var parent :JSONObject? = this
    loop@ for ((index, k) in keys.withIndex()) {
        // 最后一个为具体key
        if (index == keys.size - 1) {
            if (parent != null && parent.has(k)) {
                try {
                    // Only Int, String, Boolean, Long and Double defaults are read, and any other
                    // type returns the default unchanged.
                    when(o) {
                        is Int -> result = parent.optInt(k, o) as T
                        is String -> result = parent.optString(k, o) as T
                        is Boolean -> result = parent.optBoolean(k, o) as T
                        is Long -> result = parent.optLong(k, o) as T
                        is Double -> result = parent.optDouble(k, o) as T
                    }
                }catch (e :Throwable) {

                }
            }
        } else {
            if (parent == null) break
            // For "data.id", data must be a nested object, otherwise the loop stops and the
            // default is returned.
            parent = parent.optJSONObject(k)
            if (parent == null) break
        }
    }
    return result
}

@Suppress("unchecked_cast")
internal inline fun <reified T> JSONObject.list(key :String) :ArrayList<T> {
    if (key.isBlank()) {
        return arrayListOf()
    }
    var joo: JSONObject? = this
    val keys = key.split(".")
    keys.forEachIndexed { index, s ->
        // 最后一个为具体key
        if (index == keys.size - 1) {
            joo?.optJSONArray(s)?.let { array ->
                val list = arrayListOf<T>()
                for (i in 0 until array.length()) {
                    list.add(array.opt(i) as T)
                }
                return list
            } ?: return arrayListOf()
        } else { // 不是最后一个的话，则是一个jsonObject参数
            // A missing intermediate object ends the walk with an empty list.
            joo = joo?.optJSONObject(s) ?: return arrayListOf()
        }
    }
    return arrayListOf()
}
