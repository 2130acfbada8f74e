/*
 * Turns a film's encrypted key and remote M3U8 playlist URL into a local playlist Uri string that
 * a player can open. handleUrl decrypts the Base64 key and looks up a JSON cache record stored per
 * URL in MMKV. If the cached playlist and key file still exist, it returns that playlist;
 * otherwise it writes the key to a timestamped file and downloads the playlist, rewriting segment
 * lines to absolute URLs and the EXT-X-KEY URI to that key file. Resolution runs on the IO
 * dispatcher under a shared read lock, and clear deletes the temp directory under the write lock.
 * calculateVideoTimeline separately estimates the playback position in milliseconds.
 */
package com.dorbetia.live.room.film

import android.net.Uri
import android.util.Base64
import com.dorbetia.android.utils.ZpEncryptUtils
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.DownloadUtil
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.widget.animview.svga.DownloadUtil.Md5Check
import com.dorbetia.live.status.bean.film.FilmPlayStatusEnum
import com.dorbetia.live.status.property.film.FilmStatus
import com.dorbetia.sawa.base.json.KtJson
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.Utils
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.util.concurrent.CountDownLatch
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable

/**
 * 房间影片URL处理逻辑类
 * 本类负责解析M3U8文件，从M3U8文件中获取到ts的网络链接，解析key文件
 */
class RoomFilmUrlLogic {

    /**
     * Set only while downloadM3u8File blocks on its latch, so cancel knows which download to
     * abort.
     */
    private var pendingDownloadUrl: String? = null
    /**
     * Together with solvedUrl and solvedM3u8File, this forms a one-entry memo of the last
     * handleUrl call on this instance.
     */
    private var solvedKey: String? = null
    private var solvedUrl: String? = null
    private var solvedM3u8File: String? = null

    /**
     * 处理M3U8文件，返回`Uri.toString()`
     */
    suspend fun handleUrl(key: String, url: String): String? {
        // The fast path skips disk and the lock; a previous null or empty result is not reused, so
        // a failed call is retried.
        if (solvedKey == key && solvedUrl == url && solvedM3u8File.isNotNullOrEmpty()) {
            return solvedM3u8File
        }
        var file: File? = null
        withContext(Dispatchers.IO) {
            runBlockInReadLock {
                val keyBytes = decryptFilmKey(key, true)
                // The decrypted bytes read as a String are what the cache record stores and
                // compares, so a changed key for the same url misses the cache.
                val keyStr = String(keyBytes ?: ByteArray(0))
                val cacheData = mmkv.getString(url)
                    ?.let {
                        KtJson.decodeFromString<CacheData?>(it)
                    }
                // A missing record gives null cacheData, whose null key never equals the non-null
                // keyStr.
                if (cacheData?.key == keyStr) {
                    // key校验通过
                    try {
                        // 校验缓存文件是否存在
                        val m3u8File = File(cacheData!!.m3u8File)
                        // The rewritten playlist points at the key file by absolute path, so a
                        // playlist whose key file is gone is not reused.
                        val keyFile = File(cacheData!!.keyFile)
                        if (m3u8File.exists() && keyFile.exists()) {
                            // 文件存在则直接返回
                            file = m3u8File
                        }
                    } catch (e: Exception) {
                    }
                }
                if (file != null) {
                    return@runBlockInReadLock
                }
                //创建key文件
                val destKeyFile = File(tmpDir, "key_${TimestampUtils.getTimestamp()}").apply {
                    FileIOUtils.writeFileFromBytesByStream(this, keyBytes, false)
                }
                // If the coroutine was cancelled after writing the key, the download is skipped
                // and file stays null.
                if (isActive.not()) {
                    return@runBlockInReadLock
                }
                // 现在key文件已经有了，但是url的m3u8是下载下来的，需要缓存下来
                file = downloadM3u8File(url, destKeyFile.absolutePath, keyStr)
            }
        }

        // The memo is recorded even when file is null; the isNotNullOrEmpty check above then keeps
        // the next identical call from short-circuiting.
        solvedKey = key
        solvedUrl = url
        solvedM3u8File = file?.let(Uri::fromFile)?.toString()
        return solvedM3u8File
    }

    /**
     * Aborts only the download that downloadM3u8File is currently waiting on; nothing happens when
     * none is pending.
     */
    fun cancel() {
        pendingDownloadUrl?.let {
            DownloadUtil.cancel(it)
            pendingDownloadUrl = null
        }
    }

    /**
     * 下载M3U8文件
     */
    internal fun downloadM3u8File(
        encryptM3u8StrUrl: String,
        destKeyFile: String,
        key: String
    ): File? {
        // Assigned inside the listener callback and read after latch.await returns.
        var m3u8File: File? = null
        // 取出URL的前缀
        val lastIndexOf = encryptM3u8StrUrl.lastIndexOf("/")
        val prefixStr = encryptM3u8StrUrl.substring(0, lastIndexOf + 1)
        // Turns the asynchronous download into a blocking call: each terminal callback counts the
        // latch down once.
        val latch = CountDownLatch(1)
        // When download returns false, nothing is awaited and null is returned.
        if (DownloadUtil.download(
                encryptM3u8StrUrl,
                tmpDir.absolutePath,
                TimestampUtils.getTimestamp().toString(),
                object : DownloadUtil.OnDownloadListener {
                    override fun onDownloadFailed(e: Exception) {
                        L.e("player","film"){ "onDownloadFailed: ${e?.message}" }
                        latch.countDown()
                    }

                    override fun onDownloading(progress: Int) {

                    }

                    override fun onCancel() {
                        L.e("player","film"){ "onCancel" }
                        latch.countDown()
                    }


                    // The raw download is left in place, and the rewritten copy gets ".m3u8"
                    // appended to its name.
                    override fun onDownloadCompleted(file: File, headers: Map<String, List<String>>, md5Check: Md5Check) {
                        if (file.exists()) {
                            val m3u8FileCopy = File(file.parentFile, file.name + ".m3u8")
                            //解析文件，拼装链接 --m3u8File
                            if (editM3U8File(file, m3u8FileCopy, prefixStr, destKeyFile)) {
                                val cacheM3u8File = m3u8FileCopy.absolutePath
                                if (cacheM3u8File.isNotNullOrEmpty()) {
                                    // 将缓存信息存入mmkv
                                    val cacheData = CacheData(
                                        key = key,
                                        m3u8File = cacheM3u8File,
                                        keyFile = destKeyFile
                                    )
                                    KtJson.encodeToString(cacheData)?.let {
                                        // Keyed by the original playlist url, matching the lookup
                                        // in handleUrl.
                                        mmkv.put(encryptM3u8StrUrl, it)
                                    }
                                }
                                // Returned even if encoding yields null; in that case only the
                                // cache write is skipped.
                                m3u8File = m3u8FileCopy
                            } else {
                                L.e("player","film"){ "文件编辑失败: $file"}
                            }
                        } else {
                            L.e("player","film"){ "文件不存在: $file"}
                        }
                        latch.countDown()
                    }
                }
            )
        ) {
            this.pendingDownloadUrl = encryptM3u8StrUrl
            try {
                // Blocks the calling IO thread until onDownloadFailed, onCancel or
                // onDownloadCompleted releases the latch.
                latch.await()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            this.pendingDownloadUrl = null
        }
        return m3u8File
    }

    /**
     * 解密影片key
     */
    internal fun decryptFilmKey(key: String, decrypt: Boolean): ByteArray? {
        // With decrypt false, the Base64-decoded bytes are returned as they are.
        val decode = Base64.decode(key, Base64.DEFAULT)
        if (decrypt.not()) {
            return decode
        }
        val ucKey = "KEY_PLACEHOLDER_".toByteArray()
        val iv = "IV_PLACEHOLDER__".toByteArray()

        return aesDecrypt(ucKey, iv, decode)
    }

    /**
     * aes解密
     */
    private fun aesDecrypt(key: ByteArray, iv: ByteArray, bytes: ByteArray): ByteArray? {
        // CBC with PKCS5 padding means the ciphertext length must be a multiple of 16 bytes; the
        // result is nullable as the utility declares.
        return ZpEncryptUtils.decryptAES(
            bytes,
            key,
            "AES/CBC/PKCS5Padding",
            iv
        )
    }

    /**
     * 解析m3u8文件
     */
    private fun editM3U8File(
        originFile: File,//旧文件
        fileCopy: File,//新文件
        uriPrefix: String,//url前缀
        keyFile: String//key文件
    ): Boolean {
        // 检查原始文件是否存在
        if (!originFile.exists()) return false

        // 如果文件已存在，则直接删除文件
        if (fileCopy.exists()) {
            // The copy must start empty because the writer below opens it in append mode.
            fileCopy.delete()
        }

        // 创建父目录
        fileCopy.parentFile?.mkdirs()
        try {
            // 如果文件新建失败
            if (!fileCopy.createNewFile()) {
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        // 将原始文件写入新文件
        var recordWriter: BufferedWriter? = null
        try {
            recordWriter = BufferedWriter(FileWriter(fileCopy, true))
            originFile.forEachLine { line ->
                val writeLine = if (line.isNotBlank() && !line.startsWith("#")) {// 前缀+ts文件
                    uriPrefix + line
                } else if (line.startsWith("#EXT-X-KEY:")) {// 解密的url
                    val content = line.substringAfter("#EXT-X-KEY:")
                    val params = content.split(",")
                    // For #EXT-X-KEY:METHOD=AES-128,URI="k.key", the url is k.key and it is
                    // replaced with the local key path; a line without a URI attribute is kept as
                    // is.
                    val uri = params.firstOrNull { it.startsWith("URI=") }
                    val url = uri?.substringAfter("URI=\"")?.substringBefore("\"") ?: ""
                    // replace swaps every occurrence of the URI text in the line, not only the
                    // attribute value.
                    if (url.isEmpty()) line else line.replace(url, keyFile)
                } else {
                    line
                }
                recordWriter?.apply {
                    write(writeLine)
                    write("\n")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            L.e("player","film"){ "文件写入失败:${e.message}" }
            return false
        } finally {
            try {
                recordWriter?.close()
            } catch (e: Exception) {
            }
        }
        return true
    }

    fun calculateVideoTimeline(
        status:FilmStatus
    ): Double {
        // A filmId of 0 yields position 0.0 regardless of the other fields.
        return if(status.filmId == 0){
            0.0
        }else if (status.playStatus != FilmPlayStatusEnum.PLAY) {
            // When not playing, the server timeline in seconds is simply scaled, e.g. 12 becomes
            // 12000.0 ms.
            status.timeline*1000  * 1.0
        } else {
            //上次服务器更新至今所经过的时间
            val diffTime = (TimestampUtils.getTimestamp() - status.lastUpdateAt*1000)
            ((status.timeline * 1000)
                    //实际经过的时间，播放时间会更快，需乘以播放速率
                    +
                    (diffTime) * status.playRate
                    )
        }
    }

    /**
     * Stored as JSON in MMKV under the playlist url; the key is the decrypted key text.
     */
    @Serializable
    data class CacheData(
        val key: String,
        val m3u8File: String,
        val keyFile: String
    )

    companion object {
        private const val CACHE_DIR_NAME = "bzplayertmp"
        //最大容许时间偏移
        const val MAX_TIME_OFFSET = 5000
        /**
         * Shared by all instances: concurrent handleUrl calls hold the read side, and clear needs
         * the write side, so deletion waits for in-flight resolutions.
         */
        private val fileLock = ReentrantReadWriteLock()
        internal val tmpDir by lazy { File(Utils.getApp().cacheDir, CACHE_DIR_NAME) }
        internal val mmkv by lazy { MMKVUtils.getInstance("filmUrlFile") }

        fun clear() {
            // Runs asynchronously; MMKV records remain, but handleUrl checks that both files
            // exist, so records pointing at deleted files are not used.
            AppScope.launchIO {
                runBlockInWriteLock {
                    tmpDir.deleteRecursively()
                }
            }
        }

        /**
         * Any exception thrown by block is swallowed and the lock is still released.
         */
        internal fun runBlockInWriteLock(block: () -> Unit) {
            try {
                fileLock.writeLock().lock()
                block()
            } catch (e: Exception) {
            } finally {
                try {
                    fileLock.writeLock().unlock()
                } catch (e: Exception) {
                }
            }
        }

        private fun runBlockInReadLock(block: () -> Unit) {
            try {
                fileLock.readLock().lock()
                block()
            } catch (e: Exception) {
                // Cancellation is rethrown so it still reaches the coroutine; other failures are
                // logged, and handleUrl keeps whatever file value was set before the failure.
                if (e is CancellationException) throw e
                L.e("player","film"){ "runBlockInReadLock failed: ${e.message}" }
            } finally {
                try {
                    fileLock.readLock().unlock()
                } catch (e: Exception) {
                }
            }
        }

    }
}
