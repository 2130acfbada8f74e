/*
 * Decrypts an audio file into a direct ByteBuffer and passes it to the callback, or passes null
 * when an IOException is thrown.
 */
package com.dorbetia.chorus.dialog

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer

/**
 * 将文件加载到ByteBuffer
 */
internal suspend inline fun AbstractChorusStatusManager.loadFileToByteBuffer(
    file: File,
    crossinline callback: (ByteBuffer?) -> Unit
): Unit {
    try {
        FileInputStream(file).use { inputStream ->
            // 解密音频文件
            val decryptedBytes = decryptAudioFileAsBytes(inputStream)
            // The capacity equals the decrypted length exactly, so 4096 decrypted bytes give a
            // 4096-byte buffer.
            val buffer = ByteBuffer.allocateDirect(decryptedBytes.size)
            // After put, the position equals the capacity and the buffer is not flipped, so a
            // reader has to flip or rewind it first.
            buffer.put(decryptedBytes)
            debugLog("loadFileToByteBuffer: fileSize=${decryptedBytes.size}")
            callback(buffer)
        }
    } catch (e: IOException) {
        e.printStackTrace()
        debugLog("loadFileToByteBuffer: IOException=${e.message}")
        callback(null)
    }
}
