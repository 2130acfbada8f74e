/*
 * Converts a Base64 string into the uppercase hex spelling of its decoded bytes, two hex digits
 * per byte, and returns an empty input unchanged.
 */
package com.dorbetia.download.utils

import android.util.Base64
import java.util.Locale

object Utils{
    fun decodeBase64(value: String): String {
        if (value.isEmpty()) return value
        return bytes2Hex(Base64.decode(value, Base64.DEFAULT))
    }
    fun bytes2Hex(bytes: ByteArray): String { //一个byte为8位，可用两个十六进制位标识
        val builder = StringBuilder()
        var tmp: String
        for (b in bytes) {
            tmp = String.format("%02x", b)
            builder.append(tmp)
        }
        return builder.toString().uppercase(Locale.ROOT)
    }
}
