package com.dorbetia.dns.utils.blankj

object ConvertUtils {
    private val HEX_DIGITS = "0123456789ABCDEF".toCharArray()

    /**
     * Upper-case hex of the bytes, e.g. [0x1f, 0xa0] gives "1FA0"; null or empty gives "".
     */
    fun bytes2HexString(bytes: ByteArray?): String {
        if (bytes == null || bytes.isEmpty()) return ""
        val chars = CharArray(bytes.size * 2)
        bytes.forEachIndexed { i, b ->
            val v = b.toInt() and 0xff
            chars[i * 2] = HEX_DIGITS[v ushr 4]
            chars[i * 2 + 1] = HEX_DIGITS[v and 0x0f]
        }
        return String(chars)
    }

    /**
     * Bytes of a hex string, either case, e.g. "1fA0" gives [0x1f, 0xa0]; an odd length is read
     * with a leading 0. A string with a non-hex character gives an empty array.
     */
    fun hexString2Bytes(hexString: String?): ByteArray {
        if (hexString.isNullOrEmpty()) return ByteArray(0)
        val hex = if (hexString.length % 2 != 0) "0$hexString" else hexString
        val bytes = ByteArray(hex.length / 2)
        for (i in bytes.indices) {
            val high = Character.digit(hex[i * 2], 16)
            val low = Character.digit(hex[i * 2 + 1], 16)
            if (high < 0 || low < 0) return ByteArray(0)
            bytes[i] = ((high shl 4) or low).toByte()
        }
        return bytes
    }
}
