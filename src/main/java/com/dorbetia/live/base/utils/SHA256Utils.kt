/*
 * Signs bytes with HMAC-SHA256 under the given key and returns the MAC as lowercase hex. Any
 * exception while creating or running the Mac gives an empty string.
 */
package com.dorbetia.live.base.utils

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object SHA256Utils {

    val KEY_USER_TASKS = "YOUR_USER_TASKS_KEY".toByteArray()

    /**
     * HMAC-SHA256签名
     */
    fun hmacSha256Hex(source: ByteArray, key: ByteArray): String {
        val bytes = try {
            Mac.getInstance("HmacSHA256").apply {
                init(SecretKeySpec(key, "HmacSHA256"))
            }.doFinal(source)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        } ?: return ""
        val hex = StringBuilder(bytes.size * 2)

        for (b in bytes) {
            // Masking maps each byte to 0..255, and one-digit values get a leading zero, so 0x0A
            // becomes "0a" and a 32-byte MAC gives 64 characters.
            val str = Integer.toHexString(b.toInt() and 0xFF)
            if (str.length < 2) {
                hex.append(0)
            }
            hex.append(str)
        }
        return hex.toString()
    }
}
