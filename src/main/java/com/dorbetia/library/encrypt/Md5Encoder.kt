package com.dorbetia.library.encrypt

import java.security.MessageDigest

object Md5Encoder {
    /** MD5 of the UTF-8 bytes of [text] as 32 lower-case hex chars. */
    @JvmStatic
    fun encode(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
