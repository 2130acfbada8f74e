/*
 * Supplies FaceUnity auth bytes: it uses the caller's cached text first, then a file in
 * app-private storage, and otherwise calls the generator and saves its result. The file holds
 * signed byte values separated by commas, with at most 10000 values per line. read() undoes this
 * by turning newlines into commas. Storage errors are printed and swallowed, so a failed read
 * looks the same as an empty store.
 */
package com.dorbetia.live.faceunity

import android.content.Context
import com.dorbetia.library.log.L
import com.blankj.utilcode.util.Utils
import java.io.BufferedReader
import java.io.InputStreamReader

object AuthpackUtil {
    private const val TAG = "AuthpackUtil"
    private const val fileName = "authpack.txt"

    /**
     * Only failures are acted on, by logging; success is ignored.
     */
    fun onRegisterCallback(success: Boolean) {
        if (!success) {
            L.e(TAG) { "faceunity auth fail" }
        }
    }

    /**
     * 获取authpack
     * @param sign 缓存的authpack，为空时从存储中读取
     * @param ifNotExist 如果缓存的为空，用它获取并写入缓存
     */
    @JvmStatic
    fun read(sign: String = "", ifNotExist: () -> ByteArray): ByteArray {
        // An empty sign means nothing is cached, so the stored file is read instead.
        val authpack = sign.ifEmpty { readStore() }
        if (authpack.isEmpty()) {
            // Generated bytes are written before they are returned, so later calls can read them
            // from the file.
            return ifNotExist().apply {
                write(this)
            }
        }
        // e.g. "12, -3\n7" becomes "12,-3,7" and then the bytes [12, -3, 7]; any token that is not
        // a number in -128..127 makes toByte throw.
        return authpack.replace("\n", ",")
            .replace(" ", "")
            .split(",")
            .filter {
                it.isNotEmpty()
            }.map {
                it.toByte()
            }.toByteArray()
    }

    /**
     * 从App沙盒目录中读取存储的Authpack
     */
    private fun readStore(): String {
        val result = StringBuilder()
        try {
            // If the file is missing, openFileInput throws, the exception is caught, and an empty
            // string is returned.
            BufferedReader(InputStreamReader(Utils.getApp().openFileInput(fileName))).use { reader ->
                var temp = reader.readLine()
                while (null != temp) {
                    result.append(temp).append("\n")
                    temp = reader.readLine()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result.toString()
    }

    /**
     * 存储Authpack到App沙盒目录中，每行最多10000个字节
     */
    @JvmStatic
    private fun write(bytes: ByteArray) {
        val length = bytes.size
        val lines = mutableListOf<String>()
        // e.g. 25000 bytes gives lines of 10000, 10000 and 5000 values.
        for (start in 0..length step 10000) {
            val end = (start + 10000).coerceAtMost(length)
            val chunk = mutableListOf<Byte>()
            for (index in start until end) {
                chunk.add(bytes[index])
            }
            lines.add(chunk.joinToString(separator = ","))
        }
        val authpack = lines.joinToString(separator = "\n")
        writeStore(authpack)
    }

    /**
     * 存储Authpack到App沙盒目录中
     */
    fun writeStore(data: String) {
        // Empty data is not written, which leaves any existing file untouched.
        if (data.isEmpty()) {
            return
        }
        try {
            // MODE_PRIVATE replaces the whole file instead of appending to it.
            Utils.getApp().openFileOutput(fileName, Context.MODE_PRIVATE).use {
                it.write(data.toByteArray())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
