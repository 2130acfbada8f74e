/*
 * Encrypts and decrypts with AES in ECB mode and PKCS5 padding, using a 32-byte key built from a
 * password string. The String overloads turn text into UTF-8 bytes, call the byte overloads, and
 * return the ciphertext as uppercase hex. Decryption reverses this by parsing hex, decrypting,
 * then decoding UTF-8. Failures are printed and returned as null rather than thrown.
 */
package com.dorbetia.live.base.utils

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AESUtils {
    /**
     * 编码格式；加密模式；填充模式
     */
    private const val CipherMode = "AES/ECB/PKCS5Padding"

    /**
     * Pads the password with '0' characters up to 32 and cuts it to 32 characters, so "abc"
     * becomes "abc" followed by 29 zeros; non-ASCII characters encode to more than 32 bytes, which
     * is not a valid AES key length, so the caller's init throws and returns null.
     */
    private fun createKey(password: String): SecretKeySpec? {
        var key: ByteArray? = null
        val buffer = StringBuffer(32)
        buffer.append(password)
        while (buffer.length < 32) {
            buffer.append("0")
        }
        if (buffer.length > 32) {
            buffer.setLength(32)
        }
        try {
            key = buffer.toString().toByteArray(charset("UTF-8"))!!
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return SecretKeySpec(key, "AES")
    }

    /**
     * 加密
     *
     * @param content 需要加密的内容
     * @param password 加密key
     */
    fun encrypt(content: ByteArray, password: String): ByteArray? {
        try {
            val key = createKey(password)
            val cipher = Cipher.getInstance(CipherMode)
            cipher!!.init(Cipher.ENCRYPT_MODE, key)
            return cipher.doFinal(content)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun encrypt(content: String, password: String): String? {
        var bs: ByteArray? = null
        try {
            bs = content.toByteArray(charset("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (bs == null) return null
        // A null from the byte overload passes straight through as null.
        val encrypted = encrypt(bs, password) ?: return null
        return byte2hex(encrypted)
    }

    /**
     * 解密
     *
     * @param content 待解密内容
     * @param password 解密key
     */
    fun decrypt(content: ByteArray, password: String): ByteArray? {
        try {
            val key = createKey(password)
            val cipher = Cipher.getInstance(CipherMode)
            cipher!!.init(Cipher.DECRYPT_MODE, key)
            return cipher.doFinal(content)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun decrypt(content: String, password: String): String? {
        var bs: ByteArray? = null
        try {
            // Non-hex characters make hex2byte throw NumberFormatException, which is caught here
            // and gives null.
            bs = hex2byte(content)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (bs == null) return null
        val decrypted = decrypt(bs, password) ?: return null
        try {
            return String(decrypted, charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return null
    }

    /***
     * 方便传输，将byte类型转成字符串
     *
     * @param b 需要装换的数组
     * @return 转换后的字符串
     */
    private fun byte2hex(b: ByteArray): String? {
        var hs = ""
        var stmp: String? = ""
        for (aB in b) {
            // Masking with 0xFF maps negative bytes into 0..255, so -1 becomes "ff" instead of a
            // sign-extended value.
            stmp = Integer.toHexString(aB.toInt() and 0xFF)
            // Pads single digits so every byte takes two characters, e.g. 10 gives "0a".
            hs = if (stmp!!.length == 1) hs + "0" + stmp else hs + stmp
        }
        return hs.uppercase(Locale.ROOT)
    }

    /**
     * hex转byte
     */
    private fun hex2byte(input: String): ByteArray {
        if (input.length < 2) {
            return ByteArray(0)
        }
        val lowerCaseInput = input.lowercase(Locale.ROOT)
        // Odd-length input drops its last character, so "abc" yields the single byte 0xab.
        val bytes = ByteArray(lowerCaseInput.length / 2)
        for (i in bytes.indices) {
            val substring = lowerCaseInput.substring(i * 2, i * 2 + 2)
            val parseInt = Integer.parseInt(substring, 16)
            bytes[i] = (parseInt and 0xff).toByte()
        }
        return bytes
    }
}
