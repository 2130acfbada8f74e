/*
 * Adapts MMKVUtils to the KVCache interface. It binds to the default instance when name is null
 * and to the named instance otherwise, and every call forwards to that one instance.
 */
package com.dorbetia.live.app.helper

import com.dorbetia.kvcache.KVCache
import com.dorbetia.live.base.utils.MMKVUtils

class KVCacheImpl(name: String?) : KVCache {
    private val mmkv: MMKVUtils = if (name == null) {
        MMKVUtils.getInstance()
    } else {
        MMKVUtils.getInstance(name)
    }

    override val name: String
        get() = mmkv.name

    override fun allKeys(): List<String> = mmkv.allKeys()

    /**
     * This is not part of KVCache, so it is only reachable through a KVCacheImpl reference.
     */
    fun containsKey(key: String): Boolean {
        return mmkv.containsKey(key)
    }

    override fun getString(key: String): String? {
        return mmkv.getString(key, null)
    }

    /**
     * Falls back to default also when MMKVUtils itself returns null, so the result is never null.
     */
    override fun getString(key: String, default: String): String {
        return mmkv.getString(key, default) ?: default
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return mmkv.getInt(key, defaultValue)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return mmkv.getBoolean(key, defaultValue)
    }

    override fun put(key: String, obj: Any?) {
        // Like any type MMKVUtils does not store, null is dropped.
        if (obj != null) mmkv.put(key, obj)
    }

    override fun removeValueForKey(key: String) {
        mmkv.removeKey(key)
    }

    override fun clearAll() {
        mmkv.clearAll()
    }

}
