/*
 * Reads an MP4 from a local file for MediaDataSource, hiding an encrypted header of
 * headerLengthInBytes. Every read shares one read-only RandomAccessFile. It goes through
 * EncryptHelper.decrypt when encryptInfo.canDecrypt() is true, and otherwise seeks past the header
 * directly.
 */
package com.tencent.qgame.animplayer.file

import android.media.MediaDataSource

import com.dorbetia.library.encrypt.EncryptHeaderInfo
import com.dorbetia.library.encrypt.EncryptHelper

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

/**
 * [MediaDataSource] 加密文件 MP4 读取类
 */
internal class FileEncryptDataSource(
    file: File,
    private val encryptInfo: EncryptHeaderInfo
) : MediaDataSource() {

    /**
     * Opened on first access, so seek and read must stay paired on this single shared handle.
     */
    private val randomAccessFile by lazy {
        RandomAccessFile(file, "r")
    }

    @Throws(IOException::class)
    override fun close() {
        randomAccessFile.close()
    }

    override fun readAt(position: Long, buffer: ByteArray?, offset: Int, size: Int): Int {
        buffer ?: return -1
        return if (encryptInfo.canDecrypt()) {
            EncryptHelper.decrypt(
                position,
                buffer,
                offset,
                size,
                encryptInfo.headerLengthInBytes
            ) { pos, realBuffer ->
                randomAccessFile.seek(pos)
                // Returns the bytes read into realBuffer from pos, or -1 at end of file.
                randomAccessFile.read(realBuffer)
            }
        } else {
            // Adds the header length so caller position 0 lands on the first byte after the
            // header.
            randomAccessFile.seek(position + encryptInfo.headerLengthInBytes)
            return randomAccessFile.read(buffer, offset, size)
        }
    }

    @Throws(IOException::class)
    override fun getSize(): Long {
        return randomAccessFile.length() - encryptInfo.headerLengthInBytes
    }
}
