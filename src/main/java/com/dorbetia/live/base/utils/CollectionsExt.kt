/*
 * Extension helpers that turn JSONObject and Bundle contents into maps, and that remove or read
 * map entries with explicit handling of missing keys and null values.
 */
package com.dorbetia.live.base.utils

import android.os.Bundle
import com.blankj.utilcode.util.ReflectUtils
import org.json.JSONObject

fun JSONObject.toMap(): Map<String, Any> {
    // Reads the JSONObject's private backing map by reflection. The field is "map" when
    // isMacOrWindows() is true and "nameValuePairs" otherwise. The result is a shallow
    // LinkedHashMap copy, so adding or removing keys does not touch the JSONObject, but nested
    // values are shared.
    val mapFieldName = if (BuildConfigUtils.isMacOrWindows()) "map" else "nameValuePairs"
    val map: Map<String, Any> = ReflectUtils.reflect(this).field(mapFieldName).get()
    return LinkedHashMap(map)
}

fun JSONObject.keySet(): Set<String> {
    return keys().asSequence().toSet()
}


fun <T, K> MutableMap<T, K>.removeAll(keys: Collection<T>): Map<T, K> {
    val result = mutableMapOf<T, K>()
    keys.forEach { key ->
        val contain = containsKey(key)
        val remove = remove(key)
        if (contain) {
            result[key] = remove as K
        }
    }
    return result
}

inline fun Bundle.toMap(): Map<String, Any> {
    val map = hashMapOf<String, Any>()
    // Keys whose value is null are skipped, and the result is a HashMap, so key order is not kept.
    keySet().forEach { key: String ->
        get(key)?.also {
            map.put(key, it)
        }
    }
    return map
}

fun <K, V> Map<K, V>.getOrDefaultValue(key: K, defaultValue: V): V {
    // Falls back to defaultValue also when the key is present but mapped to null.
    return this[key] ?: defaultValue
}
