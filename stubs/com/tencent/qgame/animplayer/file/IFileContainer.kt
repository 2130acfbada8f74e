// Stand-in for VAP (com.tencent.qgame.animplayer): the source a play reads the video from.
package com.tencent.qgame.animplayer.file

interface IFileContainer {
    /** Opens the source for reading from its first byte. */
    fun startRandomRead()

    fun read(b: ByteArray, off: Int, len: Int): Int

    fun skip(pos: Long)

    fun closeRandomRead()

    fun close()
}
