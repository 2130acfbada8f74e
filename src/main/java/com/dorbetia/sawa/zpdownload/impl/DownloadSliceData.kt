/*
 * Streams one slice of the resource into the slice task's output stream chunk by chunk, reporting
 * each chunk to the slice's progress and checking for cancellation between chunks. A response
 * whose size differs from the slice's remaining bytes is rejected unread.
 */
package com.dorbetia.sawa.zpdownload.impl

import com.dorbetia.sawa.zpdownload.ContentLengthMismatchException
import com.dorbetia.sawa.zpdownload.impl.DownloadTask.SliceTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.math.min

internal suspend fun CoroutineScope.downloadSliceData(sliceTask: SliceTask, downloadTask: DownloadTask) {
    val slice = sliceTask.contentSlice
    val response = downloadTask.downloader.service.requestResourceSlice(downloadTask.request, slice)
    val length = response.size
    val input = response.inputStream
    val sliceRemain = slice.sliceRemain()
    if (length == sliceRemain) {
        val bufSize = sliceTask.calculateOptimalBufferSize(sliceTask.contentLength)
        val buf = ByteArray(bufSize)
        var readLength = try {
            // Each read is capped at the smaller of the slice's remaining bytes and the buffer
            // size, so 100 remaining with an 8192 buffer reads at most 100.
            input.read(buf, 0, min(slice.sliceRemain(), bufSize.toLong()).toInt())
        } catch (e: Throwable) {
            input.close()
            throw e
        }
        while (readLength > 0) {
            try {
                sliceTask.outputStream.write(buf, 0, readLength)
                sliceTask.progress(readLength)
                ensureActive()
                readLength = input.read(buf, 0, min(slice.sliceRemain(), bufSize.toLong()).toInt())
            } catch (e: Throwable) {
                // A failure still reports progress(0), closes the input and flushes the output
                // before rethrowing, matching the normal end.
                sliceTask.progress(0)
                input.close()
                sliceTask.outputStream.flush()
                throw e
            }
        }
        sliceTask.progress(0)
        input.close()
        sliceTask.outputStream.flush()
    } else {
        input.close()
        // The input is closed before this throw, so the response is not left open.
        throw ContentLengthMismatchException(length, sliceRemain)
    }
}
