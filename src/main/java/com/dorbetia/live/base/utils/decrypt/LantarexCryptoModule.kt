/*
 * Turns strings into Base64 ciphertext and back through CryptoUtils, using one 16-byte key and one
 * iv that are built on first use and shared by encrypt and decrypt. The key combines the device's
 * Android ID, or a fixed id on a desktop host, with an embedded constant.
 */
package com.dorbetia.live.base.utils.decrypt

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.utils.DeviceManager
import com.brentvatne.exoplayer.CryptoUtils

/**
 * 加解密模块
 */
object LantarexCryptoModule {

    private const val EMBEDDED_KEY = "EMBEDDED_KEY_PLACEHOLDER"
    private val iv: ByteArray by lazy {
        CryptoUtils.xorBytes(16)
    }

    private val key: ByteArray by lazy {
        val localKey = (if (DevConstants.isMacOrWindows()) "DEV_DEVICE_ID_PLACEHOLDER" else DeviceManager.getAndroidID(""))
            .toByteArray()
        val embeddedByte = EMBEDDED_KEY.toByteArray()
        CryptoUtils.xorBytes(16, localKey, embeddedByte)
    }

    /**
     * Encrypts the content's UTF-8 bytes and returns them as Base64 text, or null when encryptAES
     * returns null.
     */
    fun encrypt(content: String): String? {
        val enc = CryptoUtils.encryptAES(content.toByteArray(), key, iv)
        return enc?.let {
            CryptoUtils.base64Encode(it)
        }
    }

    @Suppress("SpellCheckingInspection")
    fun decrypt(content: String): String? {
        // 解密前去掉 "__" 及其后面的后缀
        val encryptString = content.substringBefore("__")
        // Malformed Base64 is logged and treated as no data, so decrypt returns null instead of
        // throwing; for example, "abc__x" is decoded from "abc".
        val data =  try {
            CryptoUtils.base64Decode(encryptString)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return if (data != null && data.isNotEmpty()) {
            val dec = CryptoUtils.decryptAES(data, key, iv, 0)
            dec?.let {
                String(it)
            }
        } else null
    }
}
