/*
 * Keeps downloaded splash files in a disk directory capped at maxSize bytes and evicts the least
 * recently used ones. save hashes the URL with MD5 and returns at once when get already finds a
 * valid file. Otherwise it downloads the file on an IO thread into the cache directory, then
 * records the path and a timestamp in a JSON index stored through SPUtils. get looks up that
 * index, refreshes the timestamp on a hit and drops entries whose file is missing or empty. After
 * each successful download, checkSize deletes the files with the oldest timestamps until the
 * directory total is below maxSize.
 */
package com.dorbetia.live.app.splash

import android.content.Context
import android.os.Environment
import com.dorbetia.common.network.provider.NetClientType
import com.dorbetia.common.network.provider.OkHttpClientProviders
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.security.MessageDigest
import java.util.Date
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject

/**
 * 落地文件页缓存， LRU 淘汰算法
 */
class FileLruCache(
    private val cacheName: String,
    private val maxSize: Int = MAX_SIZE
) {
    /**
     * Each cache name gets its own preferences file, so caches with different names keep separate
     * indexes.
     */
    private val spName = "${cacheName}_sp"
    private val client: OkHttpClient by lazy {
        OkHttpClientProviders.getClient(NetClientType.CDN)
    }

    /**
     * Uses the external cache when storage is mounted and the path is available, and the internal
     * cache otherwise; the subdirectory is created on demand so callers can write into it right
     * away.
     */
    internal fun getCacheDir(context: Context): File {
        val file = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() &&
            context.externalCacheDir != null
        ) {
            File(context.externalCacheDir!!.path, cacheName)
        } else {
            File(context.cacheDir.path, cacheName)
        }
        if (!file.exists()) file.mkdirs()
        return file
    }

    /**
     * 保存到缓存
     * @return 如果返回 true 表示有可能执行保存操作，但执行保存不代表一定能保存成功；如果返回 false 代表一定不是执行保存操作
     */
    fun save(context: Context, url: String): Boolean {
        if (url.isEmpty()) return false
        val s1 = hashKeyForDisk(url)
        if (s1.isEmpty()) {
            return false
        }
        // An existing valid entry prevents a second download, and this get call also refreshes
        // that entry's timestamp.
        if (get(context, url) != null) return false
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Unit>() {
            override fun doInBackground() {
                try {
                    var key = s1
                    // An MD5 hex key is exactly 32 characters, so this only trims longer keys; the
                    // index keeps the untrimmed s1 as its key while the file name uses the trimmed
                    // one.
                    if (key.length > 32) key = key.substring(0, 32)
                    // The file keeps whatever follows the last dot of the url when no path
                    // separator follows that dot, e.g. ".../a.mp4" gives "<key>.mp4".
                    val lastIndexOf = url.lastIndexOf(".")
                    if (lastIndexOf != -1 && url.indexOf('/', lastIndexOf) == -1) {
                        val substring = url.substring(lastIndexOf)
                        key += substring
                    }
                    val dir = getCacheDir(context)
                    val file = File(dir, key)
                    if (downloadUrlToStream(url, FileOutputStream(file))) {
                        val value = Value(file.path, Date().time)
                        // Locked on this cache, the same monitor checkSize holds, so two finishing
                        // downloads do not interleave their read and write of the index, and
                        // checkSize cannot run between them.
                        synchronized(this@FileLruCache) {
                            val fileJSON = getFileJSON()
                            fileJSON.put(s1, value.toJSON())
                            saveFileJSON(fileJSON)
                        }

                        checkSize(context)
                    } else {
                        // A failed download can leave a partial file, and deleting it keeps that
                        // file out of getCacheSize.
                        file.delete()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onSuccess(result: Unit) {
            }

        })
        return true
    }

    /**
     * 取出缓存，可能返回空
     * @return 如果不空，返回的是一个有效文件
     */
    fun get(context: Context, url: String): File? {
        if (url.isEmpty()) return null
        val s1 = hashKeyForDisk(url)
        if (s1.isEmpty()) {
            return null
        }

        try {
            val fileJSON = getFileJSON()
            if (fileJSON.has(s1)) {
                val get = fileJSON.getJSONObject(s1)
                val value = Value.parseValue(get) ?: return null
                if (value.path.isEmpty()) {
                    //删除非法值
                    fileJSON.remove(s1)
                    saveFileJSON(fileJSON)
                    return null
                }

                val file = File(value.path)
                // A file that exists but is empty is treated like a missing one: it is deleted and
                // dropped from the index.
                val file1: File? = if (file.exists() && file.length() > 0) {
                    // Bumping updateTime on every hit is what makes eviction least-recently-used
                    // rather than oldest-downloaded.
                    value.updateTime = Date().time
                    fileJSON.put(s1, value.toJSON())
                    file
                } else {
                    //删除非法值
                    file.delete()
                    fileJSON.remove(s1)
                    null
                }
                // Written back on both branches, so either the timestamp bump or the removal is
                // persisted.
                saveFileJSON(fileJSON)
                return file1
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * A missing or unparsable stored string yields an empty object, so a corrupted index behaves
     * like an empty cache instead of throwing.
     */
    internal fun getFileJSON(): JSONObject {
        val fileListText =
            SPUtils.getInstance(spName).getString(KEY_CACHE_FILE_LIST, "")
        try {
            return JSONObject(fileListText)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return JSONObject()
    }

    internal fun saveFileJSON(jsonObject: JSONObject) {
        val string = jsonObject.toString()
        SPUtils.getInstance(spName).put(KEY_CACHE_FILE_LIST, string)
    }

    /**
     * 检查最大缓存，如果超出最大缓存，按照更新时间排序
     */
    @Synchronized
    internal fun checkSize(context: Context) {
        val fileJSON = getFileJSON()
        var size = getCacheSize(context)
        // The size counts every file in the directory, indexed or not, but only indexed files can
        // be deleted below.
        if (size < maxSize) return
        val fileList: ArrayList<Value> = ArrayList()
        val map: HashMap<String, String> = HashMap()
        // 复制一份 key，遍历时可以安全地删除
        val keys = fileJSON.keys().asSequence().toList()
        keys.forEach { key ->
            val jsonObject = fileJSON.getJSONObject(key)
            val value = Value.parseValue(jsonObject)
            // Entries whose files are gone are removed here, so the loop below only sees deletable
            // files; map lets each Value find its index key again after sorting.
            if (value == null || value.path.isEmpty() || !File(value.path).exists()) {
                //删除非法值
                fileJSON.remove(key)
            } else {
                fileList.add(value)
                map[value.path] = key
            }
        }
        if (fileList.size > 1) {
            // Ascending updateTime puts the least recently used file first. For example, with 25
            // MiB cached and maxSize at 20 MiB, deleting a 3 MiB oldest file leaves 22 MiB,
            // deleting a 4 MiB next file leaves 18 MiB, and the loop stops.
            fileList.sortBy { value ->
                value.updateTime
            }
        }
        for (value in fileList) {
            val file = File(value.path)
            val length = file.length()
            file.delete()
            fileJSON.remove(map[value.path])
            size -= length
            if (size < maxSize) break
        }
        // The index is saved once at the end, covering both the pruned invalid entries and the
        // evicted files.
        saveFileJSON(fileJSON)
    }

    private fun getCacheSize(context: Context): Long {
        var size: Long = 0
        // listFiles returns null when the directory cannot be read, and that case counts as an
        // empty cache.
        val files = getCacheDir(context).listFiles() ?: return 0
        for (file in files) {
            size += file.length()
        }
        return size
    }

    private fun hashKeyForDisk(key: String): String {
        var cacheKey: String
        try {
            val mDigest = MessageDigest.getInstance("MD5")
            mDigest.update(key.toByteArray())
            cacheKey = bytesToHexString(mDigest.digest())
        } catch (e: Exception) {
            // If MD5 is unavailable, the decimal String hashCode is used instead, which is a
            // shorter key that can collide between URLs.
            cacheKey = key.hashCode().toString()
        }
        return cacheKey
    }

    private fun bytesToHexString(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (aByte in bytes) {
            // Masking with 0xFF turns the signed byte into 0..255, and a single digit is
            // zero-padded; for example, byte 10 becomes "0a", so 16 digest bytes give 32
            // characters.
            val hex = Integer.toHexString(0xFF and aByte.toInt())
            if (hex.length == 1) {
                sb.append('0')
            }
            sb.append(hex)
        }
        return sb.toString()
    }

    internal fun downloadUrlToStream(
        urlString: String,
        outputStream: OutputStream
    ): Boolean {
        var inputStream: Closeable? = null
        var outputStream1: Closeable? = null
        try {
            val request: Request = Request.Builder().url(urlString).build()
            val execute = client.newCall(request).execute()
            // On an unsuccessful response, both the response and the caller's stream are closed
            // here, because the finally block only closes the wrapper streams created below.
            if (!execute.isSuccessful) {
                closeStream(execute)
                closeStream(outputStream)
                return false
            }
            inputStream = BufferedInputStream(execute.body?.byteStream())
            // Closing this wrapper in finally flushes it and also closes the caller's
            // FileOutputStream.
            outputStream1 = BufferedOutputStream(outputStream)
            var buffer = ByteArray(4 * 1024)
            var len: Int
            while (((inputStream as BufferedInputStream).read(buffer)
                    .also { len = it }) != -1
            ) {
                outputStream1.write(buffer, 0, len)
            }
            // Returns true only after the body has been read to its end; any exception falls
            // through to false, with the streams still closed by finally.
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            closeStream(inputStream)
            closeStream(outputStream1)
        }
        return false
    }

    private fun closeStream(stream: Closeable?) {
        if (stream != null) {
            try {
                stream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        private const val KEY_CACHE_FILE_LIST = "key_cache_file_list"
        /**
         * The default ceiling for the directory total is 20 MiB.
         */
        private const val MAX_SIZE = 20 * 1024 * 1024
    }

    /**
     * An index entry holds the file path and the last access time in epoch milliseconds, stored as
     * a JSON object with the keys path and updateTime.
     */
    internal class Value(val path: String, var updateTime: Long) {
        companion object {
            /**
             * Returns null when either key is missing or has the wrong type, and callers treat
             * that as an entry to drop.
             */
            fun parseValue(it: JSONObject): Value? {
                try {
                    if (it.has("path") && it.has("updateTime")) {
                        val path = it.getString("path")
                        val time = it.getLong("updateTime")
                        return Value(path, time)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return null
            }
        }

        fun toJSON(): JSONObject {
            val json = JSONObject()
            try {
                json.put("path", path)
                json.put("updateTime", updateTime)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return json
        }

        override fun toString(): String {
            return "Value(path: $path, updateTime: $updateTime)"
        }
    }
}
