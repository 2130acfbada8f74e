/*
 * Backs the SP contract with the MMKV store of the given name, which is only opened the first time
 * kv is used.
 */
package com.dorbetia.live.base.utils

class MmkvSp(name: String) : com.dorbetia.dns.dao.SP() {
    private val kv by lazy {
        MMKVUtils.getInstance(name)
    }

    override fun clear() {
        kv.clearAll()
    }

    override fun put(key: String, value: String) {
        kv.put(key, value)
    }

    override fun getString(key: String, defaultValue: String): String {
        // A null from the store is turned into an empty string.
        return kv.getString(key, defaultValue) ?: ""
    }
}
