package com.dorbetia.sawa.zpdownload.impl

import android.content.Context
import com.dorbetia.sawa.zpdownload.KVCache

/**
 * [KVCache] kept in the SharedPreferences file [name].
 */
class SharePreferencesKvCache(context: Context, name: String) : KVCache {
    private val sp = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun allKeys(): List<String> = sp.all.keys.toList()

    override fun getString(key: String, default: String): String? = sp.getString(key, default)

    override fun put(key: String, value: String) {
        sp.edit().putString(key, value).apply()
    }

    override fun removeValueForKey(key: String) {
        sp.edit().remove(key).apply()
    }

    object Factory : KVCache.Factory {
        override fun create(context: Context, name: String): KVCache = SharePreferencesKvCache(context, name)
    }
}
