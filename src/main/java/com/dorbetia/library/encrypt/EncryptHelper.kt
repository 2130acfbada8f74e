/*
 * Detects and decodes files that start with an identifier header. readHeader parses the
 * identifier, a two-byte big-endian header length, and then the version and file type bytes, and
 * it leaves the source at the payload. decrypt then reads payload ranges through a caller-supplied
 * block reader. Each byte is decoded against the first byte of its 8-byte chunk, so reads always
 * begin at a chunk boundary.
 */
package com.dorbetia.library.encrypt

import com.dorbetia.viso.VChecker
import java.io.File
import java.io.InputStream
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

object EncryptHelper {
    const val ENCRYPT_CHUNK_SIZE = 8
    const val ENCRYPT_IDENTIFIER = "lorrelix"
    const val ENCRYPT_VERSION = 1

    const val FILE_TYPE_VAP = 1
    const val FILE_TYPE_SVGA = 2

    fun decrypt(
        position: Long,
        buffer: ByteArray,
        offset: Int,
        size: Int,
        headerSize: Int,
        readBlock: (blockPosition: Long, blockBuffer: ByteArray) -> Int
    ): Int {
        // Example: position 13 gives chunkOffset 5. The read starts at payload offset 8, the first
        // byte of that chunk, and asks for size+5 bytes, so readBuffer[0] is the base byte for
        // indices 0 to 7.
        val chunkOffset = (position % ENCRYPT_CHUNK_SIZE).toInt()
        val readBuffer = ByteArray(size + chunkOffset)
        // readBlock gets an absolute file position (payload offset plus headerSize). Its result is
        // used as the end index of the valid bytes in readBuffer.
        val readEnd = readBlock(position - chunkOffset + headerSize, readBuffer)
        if (readEnd > chunkOffset) {
            for (i in chunkOffset until readEnd) {
                buffer[i - chunkOffset + offset] = decrypt(readBuffer, i)
            }
        }

        // The result excludes the chunkOffset lead-in bytes. A read ending exactly at the
        // requested position yields 0, and one ending earlier, or a negative readBlock result,
        // yields -1.
        return (readEnd - chunkOffset).coerceAtLeast(-1)
    }

    fun readHeader(inputStream: InputStream, seekable: Boolean): Pair<EncryptHeaderInfo, ByteArray?> {
        val encryptHeaderInfo = EncryptHeaderInfo()

        val magicSize = ENCRYPT_IDENTIFIER.length
        val buffer = ByteArray(magicSize)
        // coerceAtLeast(0) stops an end-of-stream -1 from lowering the count used for the skip
        // below.
        var bytesRead = inputStream.read(buffer).coerceAtLeast(0)
        // The leading bytes must match the identifier exactly; a shorter read leaves zero bytes
        // and fails the match.
        encryptHeaderInfo.isEncrypt = ENCRYPT_IDENTIFIER == String(buffer)
        if (!encryptHeaderInfo.isEncrypt) {
            // Not encrypted, reset and ignore
            if (seekable) {
                // reset goes back to the caller's mark. For a non-seekable stream, the consumed
                // bytes are instead returned in the pair so the caller can replay them.
                inputStream.reset()
            }
            return encryptHeaderInfo to buffer
        }
        // may be encrypted
        val smallBuffer = ByteArray(2)
        bytesRead += inputStream.read(smallBuffer).coerceAtLeast(0)
        // The length is measured from the start of the file, identifier and these four bytes
        // included, because it is compared against bytesRead below.
        encryptHeaderInfo.headerLengthInBytes =
            readHeaderLength(smallBuffer[0], smallBuffer[1])

        bytesRead += inputStream.read(smallBuffer).coerceAtLeast(0)
        encryptHeaderInfo.version = smallBuffer[0].toInt()
        encryptHeaderInfo.fileType = smallBuffer[1].toInt()

        // Skips any header bytes beyond those already read, leaving the stream at the payload
        // start.
        if (encryptHeaderInfo.headerLengthInBytes > bytesRead) {
            inputStream.skip((encryptHeaderInfo.headerLengthInBytes - bytesRead).toLong())
        }
        return encryptHeaderInfo to null
    }

    fun readHeader(randomAccessFile: RandomAccessFile): EncryptHeaderInfo {
        val encryptHeaderInfo = EncryptHeaderInfo()

        val magicSize = ENCRYPT_IDENTIFIER.length
        val buffer = ByteArray(magicSize)
        var bytesRead = randomAccessFile.read(buffer).coerceAtLeast(0)
        encryptHeaderInfo.isEncrypt = ENCRYPT_IDENTIFIER == String(buffer)
        if (!encryptHeaderInfo.isEncrypt) {
            // Not encrypted, reset and ignore
            randomAccessFile.seek(0)
            return encryptHeaderInfo
        }
        // may be encrypted
        val smallBuffer = ByteArray(2)

        bytesRead += randomAccessFile.read(smallBuffer).coerceAtLeast(0)
        encryptHeaderInfo.headerLengthInBytes = readHeaderLength(smallBuffer[0], smallBuffer[1])
        bytesRead += randomAccessFile.read(smallBuffer).coerceAtLeast(0)
        encryptHeaderInfo.version = smallBuffer[0].toInt()
        encryptHeaderInfo.fileType = smallBuffer[1].toInt()

        if (encryptHeaderInfo.headerLengthInBytes > bytesRead) {
            randomAccessFile.skipBytes(encryptHeaderInfo.headerLengthInBytes - bytesRead)
        }
        return encryptHeaderInfo
    }

    private fun readHeaderLength(b0: Byte, b1: Byte): Int  {
        // Two leading zero bytes keep the value unsigned. For example, 0xFF 0xFF gives 65535
        // rather than -1.
        return ByteBuffer.wrap(byteArrayOf(0, 0, b0, b1))
            .order(ByteOrder.BIG_ENDIAN).int
    }

    fun isEncryptVapFile(file: File): Boolean {
        val raf = RandomAccessFile(file, "r")
        val headerBuffer = ByteArray(ENCRYPT_IDENTIFIER.length)
        raf.read(headerBuffer)
        val magic = String(headerBuffer)
        if (ENCRYPT_IDENTIFIER != magic) {
            raf.close()
            return false
        }
        raf.skipBytes(2)
        val byte = ByteArray(2)
        raf.read(byte, 0, 2)
        // This reads the two bytes after the length field and takes the second as version, whereas
        // readHeader takes version from the first.
        val version = byte[1]
        raf.close()

        return version.toInt() == ENCRYPT_VERSION
    }

    fun decrypt(buffer: ByteArray, index: Int): Byte {
        val chunkOffset = index % ENCRYPT_CHUNK_SIZE
        // The base is the first byte of the chunk that holds index, so index 13 uses buffer[8]
        // with offset 5. This needs buffer to begin on a chunk boundary.
        return decrypt(buffer[index], buffer[index - chunkOffset], chunkOffset)
    }

    fun decrypt(old: Byte, base: Byte, offset: Int): Byte {
        return VChecker.instance().decryptV1(old, base, offset)
    }
}
