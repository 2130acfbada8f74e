/*
 * Computes a file's checksum by streaming it in 256 KiB chunks through a CRC64 accumulator, then
 * returns the 64-bit result as an unsigned decimal string, or null when the file is null or
 * reading fails.
 */
package com.dorbetia.sawa.zpdownload.impl

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.NoSuchAlgorithmException

internal object CRCUtils {

    private const val SIZE = 262144

    /**
     * 做CRC64编码，以 unsigned long表示
     */
    fun crc64(file: File): String? {
        // toULong keeps the same bits but reads them as unsigned, so a raw value of -1 becomes
        // "18446744073709551615", not "-1".
        val value = encryptCRC64File(file)?.toULong()
        return value?.toString()
    }

    private fun encryptCRC64File(file: File?): Long? {
        file ?: return null
        var fis: FileInputStream? = null
        val digestInputUpdate = CRC64()
        var result: Long? = null
        try {
            fis = FileInputStream(file)
            val buffer = ByteArray(SIZE)
            var length: Int
            // The loop stops at the first read returning -1 at end of file, so an empty file adds
            // no bytes.
            do {
                length = fis.read(buffer, 0, SIZE)
                if (length > 0) {
                    digestInputUpdate.update(buffer, 0, length)
                }
            } while (length > 0)
            result = digestInputUpdate.value
        } catch (ignored: NoSuchAlgorithmException) {
            ignored.printStackTrace()
        } catch (ignored: IOException) {
            ignored.printStackTrace()
        } finally {
            try {
                fis?.close()
            } catch (ignored: IOException) {
                ignored.printStackTrace()
            }
        }
        // Stays null if opening or reading threw; crc64 then returns null as well.
        return result
    }
}
