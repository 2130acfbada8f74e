/*
 * Serves an MP4 stored in app assets through MediaDataSource while skipping an encrypted header of
 * headerLengthInBytes. When encryptInfo.canDecrypt() is true, readAt hands the request to
 * EncryptHelper.decrypt with a callback that reads raw asset bytes at a given position. Otherwise
 * it reads the asset directly, shifted past the header. Reads open and close their own asset
 * streams. getSize opens a cached descriptor on first call, and close releases it.
 */
package com.tencent.qgame.animplayer.file

import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.media.MediaDataSource

import com.dorbetia.library.encrypt.EncryptHeaderInfo
import com.dorbetia.library.encrypt.EncryptHelper

import java.io.IOException

/**
 * [MediaDataSource] Assets 加密文件 MP4 读取类
 */
internal class AssetsEncryptDataSource(
    private val assetManager: AssetManager,
    private val assetsPath: String,
    private val encryptInfo: EncryptHeaderInfo
) : MediaDataSource() {

    /**
     * Set only by getSize, so close has nothing to release unless getSize ran first.
     */
    private var assetFd: AssetFileDescriptor? = null

    @Throws(IOException::class)
    override fun close() {
        assetFd?.close()
    }

    /**
     * A null buffer returns -1, which MediaDataSource treats as end of stream.
     */
    override fun readAt(position: Long, buffer: ByteArray?, offset: Int, size: Int): Int {
        if (buffer == null) {
            return -1
        }
        return if (encryptInfo.canDecrypt()) {
            EncryptHelper.decrypt(
                position,
                buffer,
                offset,
                size,
                encryptInfo.headerLengthInBytes
            ) { pos, realBuffer ->
                val stream = assetManager.openFd(assetsPath).createInputStream()
                stream.skip(pos)
                val count = stream.read(realBuffer)
                stream.close()
                count
            }
        } else {
            val inputStream = assetManager.openFd(assetsPath).createInputStream()
            // The caller's position excludes the header, so with a 16-byte header a read at 100
            // skips 116 raw bytes.
            inputStream.skip(position + encryptInfo.headerLengthInBytes)
            val count = inputStream.read(buffer, offset, size)
            inputStream.close()
            count
        }
    }

    @Throws(IOException::class)
    override fun getSize(): Long {
        if (assetFd == null) {
            assetFd = assetManager.openFd(assetsPath)
        }
        // The reported size excludes the header, so a 1000-byte asset with a 16-byte header
        // reports 984.
        return assetFd!!.length - encryptInfo.headerLengthInBytes
    }
}
