// Stand-in for VAP (com.tencent.qgame.animplayer): reading through a MediaDataSource, shared by the
// file and assets containers.
package com.tencent.qgame.animplayer.file

import android.media.MediaDataSource

abstract class DataSourceContainer internal constructor() : IFileContainer {
    private var source: MediaDataSource? = null
    private var position = 0L

    /** A fresh source over the payload (an encrypted file's header is hidden by it). */
    internal abstract fun openSource(): MediaDataSource

    override fun startRandomRead() {
        closeRandomRead()
        source = openSource()
        position = 0
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        val count = source?.readAt(position, b, off, len) ?: -1
        if (count > 0) position += count
        return count
    }

    override fun skip(pos: Long) {
        position += pos
    }

    override fun closeRandomRead() {
        source?.close()
        source = null
    }

    override fun close() {
        closeRandomRead()
    }
}
