package com.dorbetia.android.utils

import com.blankj.utilcode.util.EncryptUtils

/**
 * Hash and cipher helpers of this library; the work is done by utilcode's [EncryptUtils].
 */
object ZpEncryptUtils {
    /** MD5 of the UTF-8 bytes of [data] as upper-case hex. */
    @JvmStatic
    fun encryptMD5ToString(data: String?): String = EncryptUtils.encryptMD5ToString(data)

    /** AES decryption of [data] with [key], e.g. "AES/CBC/PKCS5Padding" and its [iv]; null on failure. */
    @JvmStatic
    fun decryptAES(data: ByteArray?, key: ByteArray?, transformation: String?, iv: ByteArray?): ByteArray? =
        EncryptUtils.decryptAES(data, key, transformation, iv)
}
