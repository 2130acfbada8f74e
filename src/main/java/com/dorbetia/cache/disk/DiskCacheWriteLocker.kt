package com.dorbetia.cache.disk

import java.util.concurrent.locks.ReentrantLock

/**
 * One lock per cache key, so puts of the same key run one after another while puts of different
 * keys run side by side. Every [acquire] must be followed by a [release] of the same key; a key's
 * lock is dropped when no thread holds or waits for it.
 */
internal class DiskCacheWriteLocker {

    private class WriteLock {
        val lock = ReentrantLock()
        var interestedThreads = 0
    }

    private val locks = HashMap<String, WriteLock>()

    fun acquire(key: String) {
        val writeLock = synchronized(this) {
            locks.getOrPut(key) { WriteLock() }.also { it.interestedThreads++ }
        }
        writeLock.lock.lock()
    }

    fun release(key: String) {
        val writeLock = synchronized(this) {
            val writeLock = locks[key]
                ?: throw IllegalStateException("release without acquire for: $key")
            writeLock.interestedThreads--
            if (writeLock.interestedThreads == 0) {
                locks.remove(key)
            }
            writeLock
        }
        writeLock.lock.unlock()
    }
}
