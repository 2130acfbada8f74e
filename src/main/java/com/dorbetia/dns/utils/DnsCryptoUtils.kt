/*
 * Encrypts and decrypts bytes with a cipher named by the algorithm argument, which defaults to
 * DES, and returns null instead of throwing when any step fails. The String and hex-string
 * overloads only turn their input into bytes and hand off to the ByteArray versions. Those build a
 * fresh key and cipher on every call, so calls share no state.
 */
package com.dorbetia.dns.utils

import com.dorbetia.dns.utils.blankj.ConvertUtils
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

object DnsCryptoUtils {

    /**
     * DES 加密
     */
    fun encrypt(
        source: String,
        key: String,
        algorithm: String = Algorithm.DES
    ): ByteArray? {
        return encrypt(source.toByteArray(), key, algorithm)
    }

    /**
     * DES 加密
     */
    fun encrypt(
        bytes: ByteArray,
        key: String,
        algorithm: String = Algorithm.DES
    ): ByteArray? {
        return runCatching {
            val sr = SecureRandom()
            // DESKeySpec reads only the first 8 bytes of the key's UTF-8 encoding and throws on a
            // shorter key, which makes the method print the error and return null.
            val dks = DESKeySpec(key.toByteArray())
            val keyFactory = SecretKeyFactory.getInstance(algorithm)
            val securekey = keyFactory.generateSecret(dks)
            val cipher = Cipher.getInstance(algorithm)
            cipher.init(Cipher.ENCRYPT_MODE, securekey, sr)
            cipher.doFinal(bytes)
        }.onFailure { it.printStackTrace() }
        .getOrNull()
    }

    /**
     * DES 解密
     */
    fun decrypt(
        hexString: String,
        key: String,
        algorithm: String = Algorithm.DES
    ): ByteArray? {
        // This overload takes hex text, so encrypted bytes must be hex-encoded before they reach
        // it; raw bytes go to the ByteArray overload.
        val source = ConvertUtils.hexString2Bytes(hexString)
        return decrypt(source, key, algorithm)
    }

    /**
     * DES 解密
     */
    fun decrypt(
        bytes: ByteArray,
        key: String,
        algorithm: String = Algorithm.DES
    ): ByteArray? {
        return runCatching {
            val sr = SecureRandom()
            val dks = DESKeySpec(key.toByteArray())
            val keyFactory = SecretKeyFactory.getInstance(algorithm)
            val securekey = keyFactory.generateSecret(dks)
            val cipher = Cipher.getInstance(algorithm)
            cipher.init(Cipher.DECRYPT_MODE, securekey, sr)
            cipher.doFinal(bytes)
        }.onFailure { it.printStackTrace() }
        .getOrNull()
    }

    object Algorithm {
        /**
         * 加密算法
         */
        const val DES = "DES"

    }
}
