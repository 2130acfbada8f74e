/*
 * Resolves an m3u8 File for url into the m3u8File reference. It decrypts the key and reads cached
 * JSON from mmkv by url. When the cached key matches and both cached files exist, it reuses that
 * m3u8. Otherwise it writes the key to a timestamped file in tmpDir and, if scope is active,
 * downloads through logic.
 */
package com.dorbetia.live.room.film

import com.dorbetia.library.zplog.ZPLog
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.sawa.base.exception.stackTraceString
import com.dorbetia.sawa.base.json.KtJson
import com.blankj.utilcode.util.FileIOUtils
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.serialization.decodeFromString

/**
 * 远程或本地m3u8文本处理：
 * 从服务器拉到本地、下载m3u8文件及key文件
 */
internal class RoomFilmUrlLogicHandleUrlClosure(
    private val logic: RoomFilmUrlLogic,
    private val key: String,
    private val url: String,
    private val scope: CoroutineScope,
    private val m3u8File: AtomicReference<File?>
) : () -> Unit {
    override fun invoke() {
        val keyBytes = logic.decryptFilmKey(key, true)
        // rawKey is the decrypted bytes read as UTF-8; it is compared with the cached key and
        // passed to downloadM3u8File.
        val rawKey = String(keyBytes ?: ByteArray(0), Charsets.UTF_8)

        val mmkv = RoomFilmUrlLogic.mmkv
        // 读取缓存
        val cacheJson = mmkv.getString(url) ?: ""
        val mediaCache: RoomFilmUrlLogic.CacheData? = if (cacheJson.isEmpty()) {
            null
        } else {
            // 缓存中的地址
            try {
                KtJson.json.decodeFromString<RoomFilmUrlLogic.CacheData?>(cacheJson)
            } catch (e: Exception) {
                // In debug builds a bad cache entry throws instead of being logged and treated as
                // a miss.
                if (KtJson.isDebug) {
                    throw e
                }
                ZPLog.e(
                    "KtJson", "decodeFromString",
                    "decode from string failed, type: ${RoomFilmUrlLogic.CacheData::class.qualifiedName}, json: $cacheJson, error: ${e.stackTraceString}"
                )
                null
            }
        }

        // 读缓存
        if (mediaCache != null && mediaCache.key == rawKey) {
            try {
                val m3u8 = File(mediaCache.m3u8File)
                val keyFile = File(mediaCache.keyFile)
                // If either cached file is missing, control falls through to a fresh download.
                if (m3u8.exists() && keyFile.exists()) {
                    m3u8File.set(m3u8)
                    return
                }
            } catch (e: Exception) {
                // ignore
            }
        }
        val keyPath = File(RoomFilmUrlLogic.tmpDir, "key_${TimestampUtils.getTimestamp()}").apply {
            FileIOUtils.writeFileFromBytesByStream(this, keyBytes, false)
        }
        // Checked after the key file is written, so a cancelled scope keeps that file and leaves
        // m3u8File unchanged.
        if (scope.isActive.not()) {
            // 已经取消
            return
        }
        m3u8File.set(logic.downloadM3u8File(url, keyPath.absolutePath, rawKey))
    }
}
