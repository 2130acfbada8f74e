/*
 * Preallocates a target file at a fixed length and hands out memory-mapped output streams over
 * byte ranges of it, so several slices can be written into the one file independently. Construct
 * it first, create one slice output per slice, then call close to sync the descriptor to disk and
 * release the file.
 */
package com.dorbetia.sawa.zpdownload.impl

import com.dorbetia.sawa.zpdownload.ResourceSlice
import java.io.File
import java.io.FileNotFoundException
import java.io.RandomAccessFile
import java.io.SyncFailedException
import java.nio.channels.FileChannel

class MMapFile @Throws(FileNotFoundException::class) constructor(targetFile: File, contentLength: Long) {
    private lateinit var accessFile: RandomAccessFile

    init {
        if (!targetFile.exists()) {
            targetFile.createNewFile()
        }
        accessFile = RandomAccessFile(targetFile, "rw")
        try {
            // setLength truncates or extends the file to exactly contentLength; if that fails, the
            // handle is closed before the error is rethrown, so the open descriptor is not left
            // behind.
            accessFile.setLength(contentLength)
        } catch (e: Throwable) {
            runCatching { accessFile.close() }
            throw e
        }
    }

    fun createSliceOutput(slice: ResourceSlice): SliceOutputStream {
        return synchronized(this) {
            MappedSliceOutputStream(
                accessFile.channel.map(
                    FileChannel.MapMode.READ_WRITE,
                    slice.positionInContent(),
                    slice.sliceRemain()
                )
            )
        }
    }

    @Throws(SyncFailedException::class)
    fun close() {
        accessFile.fd.sync()
        accessFile.close()
    }
}
