/*
 * Downloads files by URL and keeps them in a disk LRU cache, answering from the cache when a copy
 * already exists. download checks the cache first, and on a miss it builds a task carrying the
 * caller's Listener as a tag and enqueues it with the single shared downloadListener. When a task
 * ends, that listener checks the result and the MD5 on an IO thread, puts the file into diskCache,
 * swaps the downloaded copy for the cached one and checks it again. It then reports to the caller
 * on the main thread. Every cache key passes through cacheUrlDomainReplace.
 */
package com.dorbetia.anim

import android.content.Context
import android.os.Environment
import com.dorbetia.android.GlobalContext
import com.dorbetia.android.utils.ZpFileUtils
import com.dorbetia.android.utils.ZpThreadUtils
import com.dorbetia.cache.CacheFactory
import com.dorbetia.cache.ICache
import com.dorbetia.cache.disk.ZpDiskLruCache
import com.dorbetia.download.DownloadResult
import com.dorbetia.download.ZpDownloadTask
import com.dorbetia.download.listener.ZpDownloadListenerAdapter
import java.io.File

object GiftDownloadManager {
    /**
     * 500 * 1024 * 1024 = 524,288,000 bytes, which still fits in Int; it is widened to Long when
     * the cache is built.
     */
    private const val DEFAULT_DISK_CACHE_SIZE = 500 * 1024 * 1024 // 500M
    private const val LISTENER_TAG = "listener_tag"

    /**
     * 缓存key的转换，用于让不同域名的同一文件共用一份缓存。返回值作为缓存的key。
     */
    var cacheUrlDomainReplace: ((String) -> String)? = null

    /**
     * Each createCache call makes the gift_disk_cache directory if needed and returns a new
     * ZpDiskLruCache there.
     */
    internal val cacheFactory: CacheFactory = object : CacheFactory {
        override fun createCache(): ICache {
            val diskCacheDir = File(Util.getCacheDir(), "gift_disk_cache").apply {
                mkdirs()
            }

            return ZpDiskLruCache(diskCacheDir, DEFAULT_DISK_CACHE_SIZE.toLong())
        }
    }

    /**
     * Built once on first use. The proxy reads cacheUrlDomainReplace on every call, so setting it
     * later still affects all keys.
     */
    internal val diskCache: ICache by lazy {
        proxyCache(cacheFactory.createCache())
    }

    /**
     * Each keyed call maps the key through cacheUrlDomainReplace when it is set. Two URLs on
     * different hosts that map to the same string therefore share one entry. clear takes no key
     * and is passed straight through.
     */
    fun proxyCache(cache: ICache): ICache = object : ICache {
        override fun put(key: String, file: File) {
            cache.put(cacheUrlDomainReplace?.invoke(key) ?: key, file)
        }

        override fun get(key: String): File? {
            return cache.get(cacheUrlDomainReplace?.invoke(key) ?: key)
        }

        override fun delete(key: String) {
            cache.delete(cacheUrlDomainReplace?.invoke(key) ?: key)
        }

        override fun clear() {
            cache.clear()
        }
    }

    private val downloadDir: File by lazy {
        File(Util.getDownloadDir(), "gift_download")
    }

    /**
     * Removes both the cached files and the download folder; the next download call recreates the
     * folder.
     */
    fun clearCache() {
        diskCache.clear()

        if (downloadDir.exists()) {
            downloadDir.deleteRecursively()
        }
    }

    /**
     * 下载文件，如果本地缓存优先取本地缓存
     * @param priority 下载优先级
     */
    @JvmStatic
    fun download(url: String, listener: Listener, priority: Int = 0): ZpDownloadTask? {
        // On a cache hit, success is posted to the main looper even when the caller is already on
        // it, so the callback is never synchronous. remote is false and no task is returned.
        val cacheFile = getFileFromCache(url)
        if (cacheFile != null && cacheFile.exists()) {
            ZpThreadUtils.mainHandler.post {
                listener.onSuccess(url, cacheFile, false)
            }
            return null
        }

        // Recreated here because clearCache may have deleted it.
        if (!downloadDir.exists()) {
            downloadDir.mkdirs()
        }
        val task = ZpDownloadTask.Builder(url, downloadDir, null)
            .setPriority(priority)
            .build()
        // downloadListener is shared by every task, so the caller's listener travels on the task
        // as a tag.
        task.addTag(LISTENER_TAG, listener)
        task.enqueue(downloadListener)
        return task
    }

    fun getFileFromCache(url: String): File? {
        val cacheFile = diskCache.get(url)
        return if (cacheFile?.exists() == true) cacheFile else null
    }

    private val downloadListener = object : ZpDownloadListenerAdapter() {
        override fun onTaskEnd(task: ZpDownloadTask, cause: DownloadResult, realCause: Exception?) {
            // If the tag is missing or has the wrong type this is null, and every callback below
            // is skipped.
            val listener = task.getTag(LISTENER_TAG) as? Listener

            // 检查文件完整性
            val downloadFile = task.file
            // Failures are reported directly on the thread that runs onTaskEnd, not through
            // runOnMainThread.
            if (cause != DownloadResult.COMPLETED
                || downloadFile == null
                || !downloadFile.exists()
            ) {
                listener?.onError(task.url, realCause)
                return
            }

            val downloadUrl = task.url

            Util.runOnIOThread {
                var resultFile = downloadFile
                // 存入缓存
                if (downloadFile.exists()) {
                    // When contentMd5 is empty this check passes, because checkFileMD5 returns
                    // true.
                    if (!Util.checkFileMD5(
                            downloadFile,
                            task.contentMd5
                        )
                    ) {
                        Util.runOnMainThread(post = false) {
                            listener?.onError(
                                downloadUrl,
                                RuntimeException("downloadFile md5 error")
                            )
                        }
                        return@runOnIOThread
                    }

                    diskCache.put(downloadUrl, downloadFile)
                }

                // 校验缓存文件
                val cacheFile = getFileFromCache(downloadUrl)
                if (cacheFile != null) {
                    downloadFile.delete()
                    resultFile = cacheFile
                    if (!Util.checkFileMD5(cacheFile, task.contentMd5)) {
                        // A bad cached copy is evicted, so a later download call fetches it again.
                        diskCache.delete(downloadUrl)
                        Util.runOnMainThread(post = false) {
                            listener?.onError(
                                downloadUrl,
                                RuntimeException("cacheFile md5 error")
                            )
                        }
                        return@runOnIOThread
                    }

                }

                Util.runOnMainThread(post = false) {
                    // remote is true here, in contrast to the cache-hit path in download.
                    listener?.onSuccess(downloadUrl, resultFile, true)
                }
            }
        }
    }

    interface Listener {
        fun onSuccess(url: String, resource: File, remote: Boolean)
        fun onError(url: String, e: Exception?)
    }

    object Util {
        fun getCacheDir(context: Context = GlobalContext.get()): File {
            // Falls back to internal cache storage when the external cache dir is null.
            return context.externalCacheDir ?: context.cacheDir
        }

        fun getDownloadDir(context: Context = GlobalContext.get()): File {
            return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                ?: File(context.filesDir, Environment.DIRECTORY_DOWNLOADS)
        }

        fun checkFileMD5(targetFile: File, md5: String): Boolean {
            if (md5.isEmpty()) {
                return true
            }
            val fileMd5 = ZpFileUtils.getFileMD5ToString(targetFile)
            // Plain string equality, so both hashes must use the same hex letter case.
            return fileMd5 == md5
        }

        /**
         * post = true always queues on the main handler; false hands the runnable to
         * ZpThreadUtils.runOnMainThread instead.
         */
        fun runOnMainThread(post: Boolean = false, runnable: Runnable) {
            if (post) {
                ZpThreadUtils.mainHandler.post(runnable)
            } else {
                ZpThreadUtils.runOnMainThread(runnable)
            }
        }

        fun runOnIOThread(task: () -> Unit) {
            // The block runs in doInBackground; onSuccess is empty because there is no result.
            ZpThreadUtils.executeByIo(object : ZpThreadUtils.SimpleTask<Unit>() {
                override fun doInBackground() {
                    task.invoke()
                }

                override fun onSuccess(result: Unit) {
                }
            })
        }
    }
}
