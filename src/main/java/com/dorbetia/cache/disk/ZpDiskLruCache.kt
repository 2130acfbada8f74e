/*
 * Implements ICache on Glide's DiskLruCache, keeping one copy of each file under the MD5 of its
 * key. The underlying cache opens lazily on first use and is dropped by clear, so the next call
 * reopens it. Writers for the same hashed key are serialized through the write locker, and each
 * public method prints and swallows IOException.
 */
package com.dorbetia.cache.disk

import com.dorbetia.cache.ICache
import com.bumptech.glide.disklrucache.DiskLruCache
import com.dorbetia.library.encrypt.Md5Encoder
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class ZpDiskLruCache(
    private val directory: File,
    private val maxSize: Long,
): ICache {
    companion object {
        private const val APP_VERSION = 1
        private const val VALUE_COUNT = 1
    }

    @Volatile
    private var diskLruCache: DiskLruCache? = null

    private val writeLocker by lazy { DiskCacheWriteLocker() }

    @Throws(IOException::class)
    private fun getDiskLruCache(): DiskLruCache {
        // The volatile read skips the lock once the cache is open, and the re-check inside
        // synchronized stops two threads from opening it twice.
        return diskLruCache ?: synchronized(this) {
            diskLruCache
                ?: DiskLruCache.open(directory, APP_VERSION, VALUE_COUNT, maxSize).apply {
                    diskLruCache = this
                }
        }
    }

    override fun put(key: String, file: File) {
        val cacheKey = toMd5(key)
        writeLocker.acquire(cacheKey)
        try {
            // The first stored file wins, so a repeated put returns early but still releases the
            // lock in finally.
            val current = getDiskLruCache().get(cacheKey)
            if (current != null) {
                // already cached
                return
            }
            // IllegalStateException is not caught below, so it leaves put after the lock is
            // released.
            val editor = getDiskLruCache().edit(cacheKey)
                ?: throw IllegalStateException("Had two simultaneous puts for: $cacheKey")
            try {
                val target = editor.getFile(0)
                FileInputStream(file).channel.use { input ->
                    FileOutputStream(target).channel.use { output ->
                        output.transferFrom(input, 0, input.size())
                    }
                }
                editor.commit()
            } finally {
                // Runs after commit too, but only discards the edit when commit was never reached,
                // for example when the copy threw.
                editor.abortUnlessCommitted()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            writeLocker.release(cacheKey)
        }
    }

    override fun get(key: String): File? {
        val cacheKey = toMd5(key)
        try {
            return getDiskLruCache().get(cacheKey)?.getFile(0)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    override fun delete(key: String) {
        val cacheKey = toMd5(key)
        try {
            getDiskLruCache().remove(cacheKey)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    @Synchronized
    override fun clear() {
        try {
            // The reset runs in finally, so a failed delete still forces a fresh open on the next
            // call.
            getDiskLruCache().delete()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            resetDiskCache()
        }
    }

    /**
     * 重新初始化 disk cache 类
     */
    @Synchronized
    private fun resetDiskCache() {
        diskLruCache = null
    }

    private fun toMd5(key: String): String {
        return Md5Encoder.encode(key)
    }

}
