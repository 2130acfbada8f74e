/*
 * Adapts the project's key-value store to the downloader's KVCache interface. The nested Factory
 * creates one adapter per name, and every method passes straight through to the store opened with
 * that name.
 */
package com.dorbetia.download.service.zpdownload

import android.content.Context
import com.dorbetia.sawa.zpdownload.KVCache

class ZpDownloadKvCache(private val name: String): KVCache {
    object Factory : KVCache.Factory {
        override fun create(context: Context, name: String): KVCache {
            return ZpDownloadKvCache(name)
        }
    }
    private val kvCache = com.dorbetia.kvcache.KVCache.withID(name)
    override fun allKeys(): List<String> = kvCache.allKeys()
    override fun removeValueForKey(key: String) = kvCache.removeValueForKey(key)
    override fun getString(key: String, default: String): String? = kvCache.getString(key, default)
    override fun put(key: String, value: String) = kvCache.put(key, value)
}
