package com.dorbetia.player.decrypt

import com.dorbetia.library.encrypt.EncryptHelper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DataSpec
import java.io.IOException
import java.io.InputStream

/**
 * Reads a resource that may be encrypted by EncryptHelper: [open] reads its header (recorded on
 * the [wrapper]) and then serves the payload from dataSpec.position, decrypted chunk by chunk. A
 * resource without the header is served as it is.
 */
class DecryptInputStream(
    private val input: ExtensionDataSourceInputStream,
    private val wrapper: DataSourceWrapper,
) : InputStream() {

    private var decrypt = false
    private var headerSize = 0

    /**
     * Position in the payload (after the header) of the next byte returned.
     */
    private var position = 0L

    /**
     * The last bytes read from the source, before input.position: a chunk's first byte is needed
     * again when a read starts inside that chunk.
     */
    private val tail = ByteArray(EncryptHelper.ENCRYPT_CHUNK_SIZE)
    private var tailSize = 0

    private val singleByte = ByteArray(1)

    /**
     * @return the number of payload bytes from dataSpec.position, or C.LENGTH_UNSET
     */
    fun open(dataSpec: DataSpec): Long {
        input.openAt(0)
        val (info, _) = EncryptHelper.readHeader(input, false)
        wrapper.encryptHeaderInfo = info
        if (info.isEncrypt && !info.canDecrypt()) {
            throw IOException("unsupported encrypt version ${info.version}")
        }
        decrypt = info.isEncrypt
        position = dataSpec.position
        if (!decrypt) {
            headerSize = 0
            tailSize = 0
            return input.openAt(dataSpec.position)
        }
        headerSize = info.headerLengthInBytes
        val chunkOffset = (position % EncryptHelper.ENCRYPT_CHUNK_SIZE).toInt()
        val length = input.openAt(position - chunkOffset + headerSize)
        tailSize = 0
        return if (length == C.LENGTH_UNSET.toLong()) length else (length - chunkOffset).coerceAtLeast(0)
    }

    override fun read(): Int {
        val n = read(singleByte, 0, 1)
        return if (n <= 0) -1 else singleByte[0].toInt() and 0xff
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        if (length == 0) return 0
        if (!decrypt) return input.read(buffer, offset, length)
        var read: Int
        // A read that ends inside the chunk prefix gives 0 bytes; it is repeated until bytes come
        // or the source ends.
        do {
            read = EncryptHelper.decrypt(position, buffer, offset, length, headerSize, ::readBlock)
        } while (read == 0)
        if (read > 0) position += read
        return read
    }

    /**
     * Fills [blockBuffer] from the source at [blockPosition], which is at most one chunk before
     * where the source stands; returns the bytes read or -1 at the end.
     */
    private fun readBlock(blockPosition: Long, blockBuffer: ByteArray): Int {
        var filled = 0
        val back = input.position - blockPosition
        if (back > 0) {
            if (back <= tailSize) {
                // The bytes before the source's position are still in the tail.
                val from = (tailSize - back).toInt()
                val count = minOf(back.toInt(), blockBuffer.size)
                System.arraycopy(tail, from, blockBuffer, 0, count)
                filled = count
            } else {
                input.openAt(blockPosition)
                tailSize = 0
            }
        } else if (back < 0) {
            input.openAt(blockPosition)
            tailSize = 0
        }
        while (filled < blockBuffer.size) {
            val n = input.read(blockBuffer, filled, blockBuffer.size - filled)
            if (n < 0) break
            remember(blockBuffer, filled, n)
            filled += n
        }
        return if (filled == 0 && blockBuffer.isNotEmpty()) -1 else filled
    }

    private fun remember(bytes: ByteArray, offset: Int, count: Int) {
        if (count >= tail.size) {
            System.arraycopy(bytes, offset + count - tail.size, tail, 0, tail.size)
            tailSize = tail.size
            return
        }
        val keep = minOf(tailSize, tail.size - count)
        System.arraycopy(tail, tailSize - keep, tail, 0, keep)
        System.arraycopy(bytes, offset, tail, keep, count)
        tailSize = keep + count
    }
}
