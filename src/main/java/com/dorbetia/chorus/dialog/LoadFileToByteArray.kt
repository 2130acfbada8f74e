/*
 * Decrypts an audio file and writes the plain bytes to a cache file with the same name. The
 * callback gets that cache file, or null if an IOException occurs while reading, decrypting or
 * writing.
 */
package com.dorbetia.chorus.dialog

import com.dorbetia.android.GlobalContext
import java.io.File
import java.io.FileInputStream
import java.io.IOException

internal suspend inline fun AbstractChorusStatusManager.loadFileToByteArray(
    file: File,
    crossinline callback: (File?) -> Unit
): Unit {
    try {
        FileInputStream(file).use { inputStream ->
            // 解密音频文件
            val decryptedFile = decryptAudioFileAsBytes(inputStream)
            debugLog("loadFileToByteArray: fileSize=${decryptedFile.size}")
            // Any earlier cache file with this name is overwritten. The callback runs inside use,
            // so the source stream is still open while it runs.
            File(getSaveCacheDir(GlobalContext.get()), file.name).apply {
                writeBytes(decryptedFile)
                callback(this)
            }
        }
    } catch (e: IOException) {
        e.printStackTrace()
        debugLog("loadFileToByteArray: IOException=${e.message}")
        callback(null)
    }
}
