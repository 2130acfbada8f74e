/*
 * Adapts a named MMKVUtils store to the IMMKVUtils interface, passing each read and write straight
 * through to it.
 */
package com.dorbetia.live.app.helper

import com.dorbetia.base.universal.IMMKVUtils
import com.dorbetia.live.base.utils.MMKVUtils

class HookMMKVUtils(name: String): IMMKVUtils {
    private val mmkv: MMKVUtils = MMKVUtils.getInstance(name)
    override val name: String get() {
        return mmkv.name
    }

    override fun getString(key: String, defaultValue: String?): String? {
        return mmkv.getString(key, defaultValue)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return mmkv.getInt(key, defaultValue)
    }

    override fun put(key: String, obj: Any?) {
        // A null obj is skipped rather than written, so any value already stored under key stays
        // unchanged.
        obj?.let { mmkv.put(key, it) }
    }
}
