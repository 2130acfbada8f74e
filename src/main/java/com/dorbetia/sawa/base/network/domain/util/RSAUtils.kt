package com.dorbetia.sawa.base.network.domain.util

import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * RSA helpers for checking the signature of a domain config.
 */
object RSAUtils {
    /** The public key of a Base64 X.509 (PEM body) text; line breaks are allowed. */
    fun generatePublicKey(base64Key: String): PublicKey {
        val keyBytes = Base64.decode(base64Key, Base64.DEFAULT)
        return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(keyBytes))
    }

    /** Whether [sign] is the SHA256withRSA signature of the UTF-8 bytes of [data] under [publicKey]. */
    fun verifySign256(publicKey: PublicKey, data: String, sign: ByteArray): Boolean {
        val signature = Signature.getInstance("SHA256withRSA")
        signature.initVerify(publicKey)
        signature.update(data.toByteArray(Charsets.UTF_8))
        return signature.verify(sign)
    }
}
