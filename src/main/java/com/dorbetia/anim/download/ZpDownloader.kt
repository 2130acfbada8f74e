/*
 * Downloads files by URL into a disk LRU cache keyed by that URL, and reports results to a
 * per-call Listener. download() checks the cache first. On a miss it enqueues a ZpDownloadTask
 * that carries the caller's listener as a tag, and the shared downloadListener reads that tag back
 * when the task ends. After a completed download, the file's MD5 is checked, the file is put into
 * diskCache, and the cached copy is checked again before success is reported on the main thread.
 * requestMd5 separately reads a server's Content-MD5 header as uppercase hex.
 */
package com.dorbetia.anim.download

import android.content.Context
import android.os.Environment
import android.util.Base64
import com.dorbetia.android.concurrent.ConcurrentChannel
import com.dorbetia.android.utils.ZpFileUtils
import com.dorbetia.android.utils.ZpThreadUtils
import com.dorbetia.cache.CacheFactory
import com.dorbetia.cache.ICache
import com.dorbetia.cache.disk.ZpDiskLruCache
import com.dorbetia.download.DownloadResult
import com.dorbetia.download.ZpDownloadTask
import com.dorbetia.download.listener.ZpDownloadListenerAdapter
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ZpDownloader(
    private val context: Context,
    private val downloadDirName: String,
    private val cacheDirName: String,
    private val cacheSize: Long
) {
    interface Listener {
        fun onSuccess(url: String, resource: File, remote: Boolean)
        fun onError(url: String, e: Exception?, result: DownloadResult)
        fun onProgress(url: String, progress: Float) {}
    }

    /**
     * Every post-download step goes through runOnIOThread, which hands its block to this channel.
     */
    private val taskChannel by lazy {
        ConcurrentChannel(1)
    }

    init {
        // Each bad argument throws IllegalArgumentException during construction, before any
        // directory or cache is touched.
        require(downloadDirName.isNotEmpty()) {
            "Download directory name cannot be empty"
        }
        require(cacheDirName.isNotEmpty()) {
            "Cache directory name cannot be empty"
        }
        require(cacheSize > 0) {
            "Cache size must be greater than zero"
        }
    }

    private val cacheFactory = object : CacheFactory {
        override fun createCache(): ICache {
            // The directory is created just before ZpDiskLruCache is built, so the cache never
            // starts without its folder.
            cacheDir.mkdirs()
            return ZpDiskLruCache(cacheDir, cacheSize)
        }
    }

    val cacheDir by lazy {
        // Uses external cache storage when available, otherwise internal cache storage.
        File(getCacheDir(context), cacheDirName)
    }

    val downloadDir by lazy {
        File(getDownloadDir(context), downloadDirName).apply {
            mkdirs()
        }
    }

    private val diskCache by lazy {
        // Built on first use, so no cache directory is created until the first lookup or put.
        val cache = cacheFactory.createCache()
        object : ICache {
            override fun put(key: String, file: File) = cache.put(key, file)
            override fun get(key: String): File? = cache.get(key)
            override fun delete(key: String) = cache.delete(key)
            override fun clear() = cache.clear()
        }
    }

    fun download(
        url: String,
        listener: Listener? = null,
        priority: Int = 0,
    ): ZpDownloadTask? {
        // 1. 查询缓存中是否存在
        val cache = getFileFromCache(url)
        // A hit answers with remote=false and returns null, so callers get no task to track or
        // cancel.
        if (cache != null && cache.exists()) {
            // 缓存有，直接返回
            ZpThreadUtils.mainHandler.post {
                listener?.onSuccess(url, cache, false)
            }
            return null
        }
        // 2. 缓存没有，下载
        val task = ZpDownloadTask.Builder(url, downloadDir, null)
            .setPriority(priority)
            .build().also {
                if (listener != null) {
                    // The listener travels with the task, so the one shared downloadListener can
                    // serve every call.
                    it.addTag(LISTENER_TAG, listener)
                }
            }
        // The download lands in downloadDir and is only moved into the cache after it passes MD5
        // checks in onTaskEnd.
        task.enqueue(downloadListener)
        return task
    }

    private val downloadListener = object : ZpDownloadListenerAdapter() {

        override fun onProgress(task: ZpDownloadTask, progress: Float) {
            val listener = task.getTag(LISTENER_TAG) as? Listener
            listener?.onProgress(task.url, progress)
        }

        override fun onTaskEnd(task: ZpDownloadTask, result: DownloadResult, e: Exception?) {
            val listener = task.getTag(LISTENER_TAG) as? Listener
            val file = task.file
            if (result == DownloadResult.COMPLETED && file != null && file.exists()) {
                runOnIOThread {
                    // Starts as the downloaded file and is replaced by the cache's file once the
                    // cache lookup finds one.
                    var fileToUse: File = file
                    // 1. 放入缓存
                    if (fileToUse.exists()) {
                        // 校验 MD5
                        if (!checkFileMD5(fileToUse, task.contentMd5)) {
                            ZpThreadUtils.runOnMainThread {
                                listener?.onError(
                                    url = task.url,
                                    e = RuntimeException("downloadFile md5 error"),
                                    result = result
                                )
                            }
                            return@runOnIOThread
                        }
                        // 校验通过，放入缓存中
                        diskCache.put(task.url, fileToUse)
                    }
                    // 2. 获取缓存地址
                    getFileFromCache(task.url)?.let {
                        // 文件有缓存过，删除掉目标文件
                        fileToUse.delete()
                        // The downloaded file is deleted and the cached one is reported instead.
                        // If the lookup returns null, the downloaded file itself is reported.
                        fileToUse = it
                        // 校验 MD5
                        if (!checkFileMD5(fileToUse, task.contentMd5)) {
                            // Drops the bad entry so a later download() misses the cache and
                            // fetches again.
                            diskCache.delete(task.url)
                            ZpThreadUtils.runOnMainThread {
                                listener?.onError(
                                    url = task.url,
                                    e = RuntimeException("cacheFile md5 error"),
                                    result = result
                                )
                            }
                            return@runOnIOThread
                        }
                    }
                    ZpThreadUtils.runOnMainThread {
                        // remote=true marks a result that came from a fresh download rather than
                        // an earlier cache hit.
                        listener?.onSuccess(task.url, fileToUse, true)
                    }
                }
            } else {
                // Unlike the other paths, this error is delivered on whatever thread calls
                // onTaskEnd, not posted to the main thread.
                listener?.onError(task.url, e, result)
            }
        }

        private fun checkFileMD5(targetFile: File, md5: String): Boolean {
            // An empty expected hash means the server gave none, so the file is accepted
            // unchecked. Otherwise the computed hash must match by exact string equality.
            if (md5.isEmpty()) return true
            val fileMd5 = ZpFileUtils.getFileMD5ToString(targetFile)
            return fileMd5 == md5
        }
    }

    private fun runOnIOThread(task: () -> Unit) {
        taskChannel.runBlock {
            task()
        }
    }

    /**
     * Entries whose file no longer exists on disk count as misses.
     */
    fun getFileFromCache(url: String): File? {
        val cache = diskCache.get(url)
        return cache?.takeIf {
            it.exists()
        }
    }

    /**
     * 获取HTTP文件下载返回的MD5（响应头为Base64编码，返回大写十六进制）
     * */
    suspend fun requestMd5(url: String?): String = withContext(Dispatchers.IO) {
        var connection: HttpURLConnection? = null
        return@withContext try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connect()
            // Header names are matched case-insensitively, and only the first value is used. A
            // missing header or an empty value list gives "".
            connection.headerFields.entries.find {
                it.key.equals("content-md5", ignoreCase = true)
            }?.run {
                val md5 = if (this.value.size > 0) {
                    val content = this.value[0]
                    decodeBase64(content)
                } else ""
                connection.disconnect()
                md5
            } ?: run {
                connection.disconnect()
                ""
            }
        } catch (e: Exception) {
            // Any failure, such as a malformed URL or an I/O error, yields "" after disconnecting.
            e.printStackTrace()
            connection?.disconnect()
            ""
        }
    }

    private fun decodeBase64(str: String): String {
        return if (str.isNotEmpty()) {
            // A Content-MD5 header holds the 16 raw digest bytes in Base64, which become 32 hex
            // characters here.
            bytes2Hex(Base64.decode(str, Base64.DEFAULT))
        } else str
    }

    private fun bytes2Hex(bytes: ByteArray): String {
        val sb = StringBuilder()
        var tmp: String
        for (b in bytes) {
            // A negative byte prints as two hex digits, so -1 gives "ff", which the final
            // uppercase() turns into "FF".
            tmp = String.format("%02x", b)
            sb.append(tmp)
        }
        return sb.toString().uppercase()
    }

    private fun getCacheDir(context: Context): File {
        return context.externalCacheDir ?: context.cacheDir
    }

    private fun getDownloadDir(context: Context): File {
        // Falls back to a subfolder of internal filesDir, named by the same constant, when
        // external storage is unavailable.
        return context.getExternalFilesDir(
            Environment.DIRECTORY_DOWNLOADS
        ) ?: File(context.filesDir, Environment.DIRECTORY_DOWNLOADS)
    }

    companion object {
        /**
         * Tag key shared by download() and downloadListener to store and read back the caller's
         * Listener.
         */
        private const val LISTENER_TAG = "listener_tag"
    }
}
