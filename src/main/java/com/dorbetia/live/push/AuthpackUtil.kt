/*
 * Stores a byte array as comma-separated decimal text in an app-private file and reads it back.
 * read takes the given text or else the stored file and parses it into bytes; only when both are
 * empty does it call the supplied factory and save the result through write, which passes the text
 * to writeStore.
 */
package com.dorbetia.live.push

import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.Utils
import java.io.BufferedReader
import java.io.InputStreamReader

object AuthpackUtil {
    private const val TAG = "AuthpackUtil"
    private const val fileName = "authpack.txt"

    private const val isGenToken = false

    /**
     * Only a failed result is logged; success does nothing.
     */
    fun onRegisterCallback(success: Boolean) {
        if(!success){
            PushNetworkLogger.log("faceunity auth fail")
        }
    }

    @JvmStatic
    fun read(sign: String = "", ifNotExist: () -> ByteArray): ByteArray {
        var sign = sign
        sign = if (sign.isEmpty()) {
            readStore()
        } else {
            sign
        }
        return if (sign.isEmpty()) {
            // apply hands back the factory's bytes unchanged after saving them.
            ifNotExist().apply {
                write(this)
            }
        } else {
            return sign.replace("\n", ",").replace(" ", "")
                .split(",").filter { it.isNotEmpty() }
                .map { it.toByte() }
                .toByteArray()
        }
    }

    /**
     * Any failure, including a missing file, returns an empty string, which sends read to the
     * factory.
     */
    private fun readStore(): String {
        try {
            val inputStream = Utils.getApp().openFileInput(fileName)
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            val stringBuilder = StringBuilder()
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuilder.append(line).append("\n")
            }
            inputStream.close()
            bufferedReader.close()
            return stringBuilder.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "Message: ${e.message}")
        }
        return ""
    }

    @JvmStatic
    private fun write(bytes: ByteArray) {
        // 25000 bytes become three lines of 10000, 10000 and 5000 values.
        val text = bytes.toList().chunked(10000) {
            it.joinToString(",")
        }.joinToString("\n")
        writeStore(text,true)
    }

    /**
     * MODE_PRIVATE replaces any earlier file content, and exceptions are only logged, not
     * rethrown.
     */
    fun writeStore(data: String, force: Boolean = false) {
        if (data.isEmpty()) {
            return
        }
        try {
            val outputStream = Utils.getApp()
                .openFileOutput(fileName, Context.MODE_PRIVATE)
            val bytes = data.toByteArray()
            outputStream.write(bytes)
            outputStream.flush()
            outputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "Message: ${e.message}")
        }
    }
}
