/*
 * Adapts an MMKV instance opened under the given name to the KVCache key-value interface,
 * forwarding each call.
 */
package com.dorbetia.live.base.download

import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.sawa.zpdownload.KVCache

internal class KvCacheImpl(name: String) : KVCache {
    private val mmkv = MMKVUtils.getInstance(name)

    override fun allKeys(): List<String> = mmkv.allKeys()

    /**
     * A null from MMKV becomes the supplied default.
     */
    override fun getString(key: String, default: String): String = mmkv.getString(key, default) ?: default

    override fun put(key: String, value: String) {
        mmkv.put(key, value)
    }

    override fun removeValueForKey(key: String) {
        mmkv.removeKey(key)
    }
}
