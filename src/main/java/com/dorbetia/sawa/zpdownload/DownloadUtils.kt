package com.dorbetia.sawa.zpdownload

import android.util.Base64
import java.io.File
import java.security.MessageDigest

object DownloadUtils {
    /**
     * Resource id of a url (with an optional salt) or of a custom id: the MD5 hex of the text, so
     * the same source always gives the same id and it is safe as a file name and record key.
     */
    fun genResourceId(source: String, salt: String? = null): String =
        toHex(MessageDigest.getInstance("MD5").digest((source + salt.orEmpty()).toByteArray()))

    fun getTimestamp(): Long = System.currentTimeMillis()

    /** MD5 of the file's content as lower-case hex. */
    fun md5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(64 * 1024)
            while (true) {
                val len = input.read(buffer)
                if (len == -1) break
                digest.update(buffer, 0, len)
            }
        }
        return toHex(digest.digest())
    }

    /**
     * A base64 MD5 (24 chars, as in a Content-MD5 header) as the 32-char lower-case hex form.
     */
    fun base64ToHex32(base64: String): String = toHex(Base64.decode(base64, Base64.DEFAULT))

    private fun toHex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}
