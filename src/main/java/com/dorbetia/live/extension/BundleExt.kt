/*
 * Reads Bundle values with fallbacks when the Bundle is null, lazily resolves typed extras for
 * Activity and Fragment, and stores arbitrary objects in a Bundle as JSON strings. putObject
 * writes with disableHtmlGson, and getObject reads back with gson.
 */
package com.dorbetia.live.extension

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable

/**
 * Each safeGet function returns defaultValue when the Bundle itself is null; otherwise the
 * platform getter returns defaultValue when the key is absent.
 */
fun Bundle?.safeGetInt(key: String, defaultValue: Int): Int {
    if (this == null) {
        return defaultValue
    }
    return this.getInt(key, defaultValue)
}

fun Bundle?.safeGetLong(key: String, defaultValue: Long): Long {
    if (this == null) {
        return defaultValue
    }
    return this.getLong(key, defaultValue)
}

fun Bundle?.safeGetBoolean(key: String, defaultValue: Boolean): Boolean {
    if (this == null) {
        return defaultValue
    }
    return this.getBoolean(key, defaultValue)
}

fun Bundle?.safeGetString(key: String, defaultValue: String): String {
    if (this == null) {
        return defaultValue
    }
    return this.getString(key, defaultValue)
}

/**
 * The extras are read on first access of the lazy, not when the property is declared; a missing
 * key or a value of another type yields default.
 */
inline fun <reified T> Activity.getValue(key: String, default : T? = null) : Lazy<T?> = lazy {
    val value = intent?.extras?.get(key)
    if(value is T) value else default
}

inline fun <reified T> Fragment.getValue(key: String, default: T? = null) : Lazy<T?> = lazy {
    val value = arguments?.get(key)
    if(value is T) value else default
}

/**
 * Observable values are rejected with a RuntimeException before serialization is attempted.
 */
fun Bundle.putObject(key: String, value: Any) {
    if (value is Observable<*>) {
        throw RuntimeException("io.reactivex.Observable can not to json")
    }
    putString(key, disableHtmlGson.toJson(value))
}

inline fun <reified T : Any?> Bundle.getObject(key: String): T? {
    val json = getString(key) ?: return null
    // The anonymous TypeToken subclass captures the full reified type, including generic arguments
    // such as List<Foo>, so Gson can rebuild element types.
    val type = object : TypeToken<T>() {}.type
    if (Collection::class.java.isAssignableFrom(T::class.java)) {
        return gson.fromJson(json, type)
    }
    if (Map::class.java.isAssignableFrom(T::class.java)) {
        return gson.fromJson(json, type)
    }
    return gson.fromJson(json, type)
}
