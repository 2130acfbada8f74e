/*
 * Streams a Retrofit response body into a file through RandomAccessFile, appending after any bytes
 * already on disk. It reports start, percentage progress, completion and errors to a
 * DownloadListener.
 */
package com.dorbetia.live.base.utils.download

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * description: 下载文件 用于断点续传
 */
class Write2File {
    /**
     * 每次从流中读取的大小
     */
    val size: Int

    /**
     * 每下载多少才通知
     */
    private val callbackProgressPerSize: Long

    constructor() {
        size = 104857600
        callbackProgressPerSize = size.toLong()
    }

    /**
     * @param size 每次从流中读取的大小
     * @param callbackProgressPerSize 每下载多少才通知
     */
    constructor(size: Int, callbackProgressPerSize: Long) {
        this.size = size
        this.callbackProgressPerSize = callbackProgressPerSize
    }

    fun writeFile2Disk(
        response: Response<ResponseBody>,
        file: File,
        total: Long,
        listener: DownloadListener?
    ) {
        listener?.onStart()
        val body = response.body()
        if (body == null) {
            listener?.onError(RuntimeException("body == null"))
            return
        }
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        } else if (file.exists()) {
            if (!file.isFile) {
                file.delete()
            }
        }
        // Bytes still missing relative to total; current starts at the existing length, so
        // percentages cover the whole file and not only this request.
        val range = total - file.length()
        var current = file.length()
        val `is` = body.byteStream()
        val totalLen = body.contentLength()
        var fos: RandomAccessFile? = null
        try {
            // In "rwd" mode every write to the file content is synchronously flushed to storage.
            fos = RandomAccessFile(file, "rwd")
            var lastReportSize: Long = 0 // 上次进行进度回调的下载大小
            // When no bytes are missing, the file is resized to the body's Content-Length.
            if (range == 0L) {
                fos.setLength(totalLen)
            }
            // Writing starts at the old end of the file, appending the ranged body after the bytes
            // already there.
            fos.seek(file.length())
            val buf = ByteArray(size)
            var len: Int
            while (`is`.read(buf).also { len = it } != -1) {
                fos.write(buf, 0, len)
                current += len.toLong()

                // With a 1 MB step, a 10 MB total and an empty file, the first report fires once
                // current passes 1 MB and shows 10. A zero total makes the division throw, and the
                // catch below reports that through onError.
                if (current - lastReportSize > callbackProgressPerSize) {
                    listener?.onProgress(((100 * current) / total).toInt())
                    lastReportSize = current
                }

                // Completion is signalled from inside the loop as soon as the integer percentage
                // reaches 100, based on the byte count and not on the end of the stream.
                if (((100 * current) / total).toInt() >= 100) {
                    listener?.onFinish(file)
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            listener?.onError(t)
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                `is`.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        val _1KB: Int = 1024
        val _1MB: Int = 1024 * 1024
    }
}
