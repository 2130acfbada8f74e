package com.dorbetia.player.decrypt

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import java.io.InputStream

/**
 * An InputStream over [dataSource] that can be opened at any byte of the resource [dataSpec]
 * names ([openAt]), which DataSourceInputStream cannot. The data source is closed by its owner.
 */
class ExtensionDataSourceInputStream(
    private val dataSource: DataSource,
    private val dataSpec: DataSpec,
) : InputStream() {

    private var opened = false
    private val singleByte = ByteArray(1)

    /**
     * The byte of the resource the next read returns.
     */
    var position: Long = 0L
        private set

    /**
     * Opens the resource from [position]; returns the number of bytes from there, or
     * C.LENGTH_UNSET when unknown.
     */
    fun openAt(position: Long): Long {
        if (opened) {
            dataSource.close()
            opened = false
        }
        val spec = dataSpec.buildUpon()
            .setPosition(position)
            .setLength(C.LENGTH_UNSET.toLong())
            .build()
        val length = dataSource.open(spec)
        opened = true
        this.position = position
        return length
    }

    override fun read(): Int {
        val n = read(singleByte, 0, 1)
        return if (n <= 0) -1 else singleByte[0].toInt() and 0xff
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        if (length == 0) return 0
        if (!opened) openAt(position)
        val n = dataSource.read(buffer, offset, length)
        if (n == C.RESULT_END_OF_INPUT) return -1
        position += n
        return n
    }

    override fun skip(n: Long): Long {
        var skipped = 0L
        val buffer = ByteArray(4096)
        while (skipped < n) {
            val read = read(buffer, 0, minOf(buffer.size.toLong(), n - skipped).toInt())
            if (read < 0) break
            skipped += read
        }
        return skipped
    }
}
