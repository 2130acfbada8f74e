package com.dorbetia.live.utils

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap

/**
 * A map whose entries expire: each value is kept for the time given when it was put, and reads
 * after that time find nothing (the entry is removed then).
 */
class ExpiryMap<K : Any, V : Any> {

    private class Entry<V>(val value: V, val expireAt: Long)

    private val map = ConcurrentHashMap<K, Entry<V>>()

    /**
     * Puts [value] for [validTimeMs] milliseconds from now.
     */
    fun put(key: K, value: V, validTimeMs: Long) {
        map[key] = Entry(value, SystemClock.elapsedRealtime() + validTimeMs)
    }

    operator fun get(key: K): V? {
        val entry = map[key] ?: return null
        if (SystemClock.elapsedRealtime() >= entry.expireAt) {
            map.remove(key, entry)
            return null
        }
        return entry.value
    }

    fun remove(key: K): V? = map.remove(key)?.value

    fun clear() {
        map.clear()
    }
}
