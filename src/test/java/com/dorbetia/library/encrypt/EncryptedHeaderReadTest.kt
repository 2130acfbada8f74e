package com.dorbetia.library.encrypt

import java.io.ByteArrayInputStream
import java.io.File
import java.io.RandomAccessFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A resource that starts with the encryption header is recognised as encrypted, so it is decrypted before use. */
class EncryptedHeaderReadTest {
    // identifier, header length 12, version 1, file type VAP, then the payload
    private val bytes = EncryptHelper.ENCRYPT_IDENTIFIER.toByteArray() + byteArrayOf(0, 12, 1, 1) + byteArrayOf(7, 7, 7)

    @Test
    fun encryptedHeaderIsRecognised() {
        val stream = ByteArrayInputStream(bytes)
        val (info, _) = EncryptHelper.readHeader(stream, false)
        assertTrue(info.canDecrypt())
        assertEquals(12, info.headerLengthInBytes)
        assertEquals(7, stream.read())

        val file = File.createTempFile("enc", ".mp4").apply { writeBytes(bytes); deleteOnExit() }
        val fromFile = RandomAccessFile(file, "r").use { EncryptHelper.readHeader(it) }
        assertTrue(fromFile.canDecrypt())
        assertEquals(EncryptHelper.FILE_TYPE_VAP, fromFile.fileType)
        assertTrue(EncryptHelper.isEncryptVapFile(file))
    }
}
