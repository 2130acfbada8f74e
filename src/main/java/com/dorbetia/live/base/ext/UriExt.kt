/*
 * Turns a Uri into a readable File and checks a Uri's MIME type. File-scheme Uris map straight to
 * their path. Other Uris are opened through the app's ContentResolver and copied into the cache
 * directory: either under a fresh random name each call, or in the quick variant under the MD5 of
 * the Uri string so repeat calls reuse the copy. All three functions print exceptions and return
 * null or false instead of throwing.
 */
package com.dorbetia.live.base.ext

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import androidx.core.net.toFile
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.Utils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.util.UUID

/**
 * 确保Uri文件存在，编辑相册文件uri需要转File
 */
fun Uri.ensureToFile(): File? {
    return try {
        if (ContentResolver.SCHEME_FILE == scheme) {
            // uri本身为文件，直接返回
            toFile()
        } else {
            // 非文件，相册返回的uri可能没有关联文件，需要先copy一份到包内
            val context = Utils.getApp()
            // A random name means each call writes a new copy, even for the same Uri.
            val cacheFile = File(context.cacheDir, UUID.randomUUID().toString())
            // If the provider returns a null descriptor, the call ends with null before any file
            // is created.
            val descriptor = context.contentResolver.openFileDescriptor(this, "r") ?: return null
            descriptor.use { pfd ->
                BufferedOutputStream(cacheFile.outputStream()).use { os ->
                    BufferedInputStream(FileInputStream(pfd.fileDescriptor)).use {
                        it.copyTo(os)
                    }
                }
            }
            
            // 返回文件
            cacheFile
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * 优化性能，减少复制文件的操作，确保Uri文件存在，编辑相册文件uri需要转File
 */
fun Uri.ensureToFileQuickly(): File? {
    return try {
        if (ContentResolver.SCHEME_FILE == scheme) {
            // uri本身为文件，直接返回
            toFile()
        } else {
            // 非文件，相册返回的uri可能没有关联文件，需要先copy一份到包内

            // 将Uri的MD5作为文件名，这样相同Uri可复用已经拷贝过的缓存文件
            val context = Utils.getApp()
            var cacheFileName = ""
            try {
                // The same Uri string always gives the same digest, so its copy is found again by
                // name.
                cacheFileName = EncryptUtils.encryptMD5ToString("${this}")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Falls back to a random name if hashing threw or returned nothing, which gives up
            // reuse for that call.
            if (cacheFileName.isEmpty()) {
                cacheFileName = UUID.randomUUID().toString()
            }
            val cacheFile = File(context.cacheDir, cacheFileName)
            // Only existence is checked, so an earlier copy is returned even if the source content
            // has changed since.
            if (cacheFile.exists()) {
                // 缓存文件存在，直接返回缓存文件
                return cacheFile
            }

            val descriptor = context.contentResolver.openFileDescriptor(this, "r") ?: return null
            try {
                descriptor.use { pfd ->
                    BufferedOutputStream(cacheFile.outputStream()).use { os ->
                        BufferedInputStream(FileInputStream(pfd.fileDescriptor)).use {
                            it.copyTo(os)
                        }
                    }
                }
            } catch (e: Exception) {
                // Deleting the partial copy stops a later call's exists check from returning a
                // truncated file; the rethrow reaches the outer catch, which returns null.
                cacheFile.delete()
                throw e
            }

            // 返回文件
            cacheFile
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun Uri.isGif(): Boolean {
    try {
        val projection = arrayOf(
            MediaStore.MediaColumns.MIME_TYPE,
        )
        // Only the MIME type column is requested; a null cursor or an empty result leads to false.
        val cursor: Cursor? = Utils.getApp().contentResolver.query(this, projection, null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                val columnIndex = it.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)
                val mimeType = it.getString(columnIndex)
                // This is a substring match, so "image/gif" or any other type containing "gif"
                // counts.
                return mimeType.contains("gif")
            }
        }
        return false
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}
