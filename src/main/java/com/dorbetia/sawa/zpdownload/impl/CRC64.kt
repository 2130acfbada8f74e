package com.dorbetia.sawa.zpdownload.impl

/**
 * CRC-64 with the ECMA-182 polynomial in reflected form (initial value and final xor all ones),
 * the checksum object storage reports as x-oss-hash-crc64ecma.
 */
internal class CRC64 {
    private var crc = -1L

    fun update(bytes: ByteArray, offset: Int, length: Int) {
        var c = crc
        for (i in offset until offset + length) {
            c = TABLE[((c xor bytes[i].toLong()) and 0xff).toInt()] xor (c ushr 8)
        }
        crc = c
    }

    /** The checksum of everything passed to [update] so far. */
    val value: Long
        get() = crc.inv()

    private companion object {
        const val POLY = -0x3693a86a2878f0beL // 0xC96C5795D7870F42

        val TABLE = LongArray(256) { n ->
            var c = n.toLong()
            repeat(8) {
                c = if (c and 1L != 0L) (c ushr 1) xor POLY else c ushr 1
            }
            c
        }
    }
}
