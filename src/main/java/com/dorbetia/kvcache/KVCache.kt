/*
 * Provides a key-value store split into namespaces. Callers get an instance through the companion,
 * which delegates to a factory held by UniversalHook, and then read and write typed values by key.
 */
package com.dorbetia.kvcache

import com.dorbetia.base.universal.UniversalHook

interface KVCache {
    val name: String?

    fun put(key: String, obj: Any?)

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean
    fun getInt(key: String, defaultValue: Int = 0): Int

    fun getString(key: String, defaultValue: String): String?
    fun getString(key: String): String?
    fun removeValueForKey(key: String)

    /**
     * Every key stored in this namespace.
     */
    fun allKeys(): List<String>

    fun clearAll()

    companion object {
        /**
         * 分namespace
         */
        fun withID(id: String): KVCache {
            // The id goes straight to the hook's factory. withDefaultID passes null instead.
            return UniversalHook.getKVCache.invoke(id)
        }

        /**
         * 默认cache
         */
        fun withDefaultID(): KVCache {
            return UniversalHook.getKVCache.invoke(null)
        }
    }
}
