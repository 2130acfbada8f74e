package com.dorbetia.sawa.zpdownload

import android.content.Context

/**
 * Key-value store that keeps the download records (one JSON string per resource id).
 */
interface KVCache {
    fun allKeys(): List<String>

    fun getString(key: String, default: String): String?

    fun put(key: String, value: String)

    fun removeValueForKey(key: String)

    interface Factory {
        fun create(context: Context, name: String): KVCache
    }
}
