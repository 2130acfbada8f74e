package com.dorbetia.sawa.extension

import android.os.Bundle

/**
 * Saves a Boolean as 1 or 0, like com.dorbetia.live.base.ext.putBool, so either reader gets it.
 */
fun Bundle.putBool(key: String, value: Boolean) {
    putInt(key, if (value) 1 else 0)
}

/**
 * Reads a Boolean saved by [putBool]; a missing key gives [defValue].
 */
fun Bundle.getBool(key: String, defValue: Boolean): Boolean {
    return getInt(key, if (defValue) 1 else 0) == 1
}

/**
 * The bundle's entries as a map, without the keys whose value is null.
 */
fun toMapNotNull(bundle: Bundle): Map<String, Any> {
    val map = hashMapOf<String, Any>()
    bundle.keySet().forEach { key ->
        @Suppress("DEPRECATION")
        bundle.get(key)?.let { map[key] = it }
    }
    return map
}
