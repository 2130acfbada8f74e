/*
 * Downloads a URL to a file and keeps finished downloads in a size-bounded disk cache keyed by the
 * URL, so a repeat request can be answered from disk. download() checks the cache first, and on a
 * hit it posts the cached file to the listener. On a miss it enqueues a task tagged with the
 * caller's listener. The shared downloadListener reads that tag back when the task ends, verifies
 * and caches the file through taskChannel, and hands the outcome to ZpThreadUtils.runOnMainThread.
 * requestMd5 works on its own: it fetches a Content-MD5 header and converts it into the uppercase
 * hex form that the MD5 check compares against.
 */
package com.dorbetia.music.lyric

import android.content.Context
import android.os.Environment
import android.util.Base64
import com.dorbetia.android.utils.ZpFileUtils
import com.dorbetia.android.utils.ZpThreadUtils
import com.dorbetia.cache.CacheFactory
import com.dorbetia.cache.ICache
import com.dorbetia.cache.disk.ZpDiskLruCache
import com.dorbetia.download.DownloadResult
import com.dorbetia.download.ZpDownloadTask
import com.dorbetia.download.listener.ZpDownloadListenerAdapter
import com.dorbetia.live.base.concurrent.ConcurrentChannel
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 下载器
 *
 * @param context Context
 * @param downloadDirName 下载的文件目录名
 * @param cacheDirName 针对下载的文件缓存目录名
 * @param cacheSize 缓存存储空间，单位byte, > 0
 *
 */
class ZpDownloader(
    private val context: Context,
    private val downloadDirName: String,
    private val cacheDirName: String,
    private val cacheSize: Long
) {
    /**
     * remote is true when the file comes from a download that just finished and false when
     * download() served it straight from the cache; onProgress has an empty default, so
     * implementers may skip it.
     */
    interface Listener {
        fun onSuccess(url: String, resource: File, remote: Boolean)
        fun onError(url: String, e: Exception?, result: DownloadResult)
        fun onProgress(url: String, progress: Float) {

        }
    }

    /**
     * Bad arguments throw IllegalArgumentException here, before any lazy directory or cache is
     * created.
     */
    init {
        if (downloadDirName.isEmpty()) {
            throw IllegalArgumentException("Download directory name cannot be empty")
        }
        if (cacheDirName.isEmpty()) {
            throw IllegalArgumentException("Cache directory name cannot be empty")
        }
        if (cacheSize <= 0) {
            throw IllegalArgumentException("Cache size must be greater than zero")
        }
    }

    companion object {
        /**
         * download() attaches the caller's listener to the task under this key, and both
         * downloadListener callbacks read it back with a safe cast.
         */
        private const val LISTENER_TAG = "listener_tag"
    }

    /**
     * 任务处理通道
     */
    private val taskChannel: ConcurrentChannel by lazy { ConcurrentChannel(1) }

    /**
     * 磁盘缓存
     */
    private val cacheFactory = object : CacheFactory {
        // Uses cacheDirName under the external cache dir, falling back to internal storage; the
        // mkdirs result is ignored, so an existing directory is fine.
        override fun createCache(): ICache {
            val cacheDir = File(getCacheDir(context), cacheDirName)
            cacheDir.mkdirs()
            return ZpDiskLruCache(cacheDir, cacheSize)
        }
    }

    private val downloadDir: File by lazy {
        val dir = File(getDownloadDir(context), downloadDirName)
        dir.mkdirs()
        dir
    }

    /**
     * Lazy, so the cache directory is created only on the first get or put; each call is forwarded
     * unchanged to the created cache.
     */
    private val diskCache by lazy {
        val cache = cacheFactory.createCache()
        object : ICache {
            override fun put(key: String, file: File) {
                cache.put(key, file)
            }

            override fun get(key: String): File? = cache.get(key)

            override fun delete(key: String) {
                cache.delete(key)
            }

            override fun clear() {
                cache.clear()
            }
        }
    }

    /**
     * 下载任务监听
     */
    private val downloadListener = object : ZpDownloadListenerAdapter() {
        // An empty md5 means no expected hash is known, so any file passes.
        private fun checkFileMD5(targetFile: File, md5: String): Boolean {
            if (md5.isEmpty()) {
                return true
            }
            return ZpFileUtils.getFileMD5ToString(targetFile) == md5
        }

        override fun onTaskEnd(task: ZpDownloadTask, result: DownloadResult, e: Exception?) {
            val listener = task.getTag(LISTENER_TAG) as? Listener
            val file = task.file
            // Every other outcome is reported straight away on the thread that delivered
            // onTaskEnd, not on the main thread.
            if (result == DownloadResult.COMPLETED && file != null && file.exists()) {
                val url = task.url
                runOnIOThread {
                    val md5 = task.contentMd5
                    if (!checkFileMD5(file, md5)) {
                        ZpThreadUtils.runOnMainThread {
                            listener?.onError(url, RuntimeException("downloadFile md5 error"), result)
                        }
                        return@runOnIOThread
                    }
                    // 缓存下载的文件
                    diskCache.put(url, file)
                    // 从缓存中读取文件
                    val cacheFile = getFileFromCache(url)
                    // The cache may hand back its own copy; if it does, the downloaded original is
                    // deleted and that copy is verified again and reported, and if the lookup
                    // returns null the downloaded file itself is reported.
                    var targetFile: File = file
                    cacheFile?.let {
                        file.delete()
                        targetFile = it
                        val md5 = task.contentMd5
                        // A corrupt cached copy is removed, so later download() calls do not serve
                        // it as a hit.
                        if (!checkFileMD5(it, md5)) {
                            diskCache.delete(url)
                            ZpThreadUtils.runOnMainThread {
                                listener?.onError(url, RuntimeException("cacheFile md5 error"), result)
                            }
                            return@runOnIOThread
                        }
                    }
                    ZpThreadUtils.runOnMainThread {
                        listener?.onSuccess(url, targetFile, true)
                    }
                }
            } else {
                listener?.onError(task.url, e, result)
            }
        }

        // Progress is forwarded on whatever thread the download task reports it.
        override fun onProgress(task: ZpDownloadTask, progress: Float) {
            val listener = task.getTag(LISTENER_TAG) as? Listener
            listener?.onProgress(task.url, progress)
        }
    }

    /**
     * Returns null on a cache hit, because no task is created, and the enqueued task otherwise;
     * for example, a second call for a URL that already succeeded returns null and later calls
     * onSuccess(url, file, false).
     */
    fun download(url: String, listener: Listener? = null, priority: Int = 0): ZpDownloadTask? {
        val file = getFileFromCache(url)
        if (file != null && file.exists()) {
            ZpThreadUtils.mainHandler.post {
                listener?.onSuccess(url, file, false)
            }
            return null
        }
        val task = ZpDownloadTask.Builder(url, downloadDir, null)
            .setPriority(priority)
            .build()
        if (listener != null) {
            task.addTag(LISTENER_TAG, listener)
        }
        task.enqueue(downloadListener)
        return task
    }

    /**
     * 在IO线程中执行
     * @param task Function0<Unit>
     */
    private fun runOnIOThread(task: () -> Unit) {
        // All verify-and-cache work from onTaskEnd goes through this single channel instead of
        // running on the callback thread.
        taskChannel.runBlock { task() }
    }

    /**
     * 读取缓存中的文件
     * @param url String 资源地址，作为缓存key
     * @return File?
     */
    private fun getFileFromCache(url: String): File? = diskCache.get(url)?.takeIf { it.exists() }

    /**
     * 获取缓存目录
     * @param context Context
     * @return File
     */
    private fun getCacheDir(context: Context): File = context.externalCacheDir ?: context.cacheDir

    /**
     * 下载目录
     * @param context Context
     * @return File
     */
    private fun getDownloadDir(context: Context): File = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, Environment.DIRECTORY_DOWNLOADS)

    /**
     * 请求返回header中的md5
     *
     * 返回的 ‘Content-MD5’ 是base64编码后的字符串，
     * 需要解码成16进制字符串
     *
     * @param url url
     * @return String
     */
    suspend fun requestMd5(url: String): String {
        // Sends a GET request and returns an empty string when there is no Content-MD5 header,
        // when the header has no value, or when any exception occurs, including bad base64; the
        // connection is always disconnected in finally.
        return withContext(Dispatchers.IO) {

            var urlConnection: HttpURLConnection? = null
            try {
                urlConnection = URL(url).openConnection() as HttpURLConnection
                urlConnection.requestMethod = "GET"
                urlConnection.connect()
                val responseMap = urlConnection.headerFields
                var md5 = ""
                // Header names are matched case-insensitively, and only the first value of the
                // first matching header is used.
                for ((k, v) in responseMap) {
                    if (k.equals("content-md5", ignoreCase = true)) {
                        if (v.isNotEmpty()) {
                            val item = v[0]
                            md5 = decodeBase64(item)
                        }
                        break
                    }
                }
                md5
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            } finally {
                urlConnection?.disconnect()
            }
        }
    }

    /**
     * 解码base64
     *
     * @param encode 编码过的字符串
     * @return
     */
    private fun decodeBase64(encode: String): String {
        if (encode.isEmpty()) {
            return encode
        }
        // A 16-byte MD5 digest decodes here and becomes 32 hex characters.
        val decode = Base64.decode(encode, Base64.DEFAULT)
        return bytes2Hex(decode)
    }

    /**
     * byte数组转换成16进制
     *
     * @param bytes
     * @return
     */
    private fun bytes2Hex(bytes: ByteArray): String {
        val sBuilder = StringBuilder()
        var tmp: String
        for (b in bytes) {
            // %02x on a negative Byte adds 256, so -1 becomes "ff" rather than a sign-extended
            // value.
            tmp = String.format("%02x", b)
            sBuilder.append(tmp)
        }
        // Locale.ROOT keeps the hex letters locale-independent; for example, bytes 0x0a and 0xff
        // give "0AFF".
        return sBuilder.toString().uppercase(Locale.ROOT)
    }
}
