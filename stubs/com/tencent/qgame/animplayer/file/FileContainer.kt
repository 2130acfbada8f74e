// Stand-in for VAP (com.tencent.qgame.animplayer): a video file, plain or with the app's encryption header.
package com.tencent.qgame.animplayer.file

import android.media.MediaDataSource
import com.dorbetia.library.encrypt.EncryptHeaderInfo
import com.dorbetia.library.encrypt.EncryptHelper
import java.io.File
import java.io.FileNotFoundException
import java.io.RandomAccessFile

/** Throws FileNotFoundException when the file can't be read. */
class FileContainer(private val file: File) : DataSourceContainer() {
    private val encryptInfo: EncryptHeaderInfo

    init {
        if (!file.isFile || !file.canRead()) throw FileNotFoundException("Unable to read $file")
        encryptInfo = RandomAccessFile(file, "r").use { EncryptHelper.readHeader(it) }
    }

    override fun openSource(): MediaDataSource = FileEncryptDataSource(file, encryptInfo)
}
