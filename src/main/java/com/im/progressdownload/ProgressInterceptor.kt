package com.im.progressdownload

import java.util.concurrent.ConcurrentHashMap
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

/**
 * OkHttp interceptor of the image client that reports how much of a response body has been read,
 * to the listener registered for the request's URL.
 */
object ProgressInterceptor : Interceptor {
    private val listeners = ConcurrentHashMap<String, ProgressListener>()

    @JvmStatic
    fun addListener(url: String, listener: ProgressListener) {
        listeners[url] = listener
    }

    @JvmStatic
    fun removeListener(url: String) {
        listeners.remove(url)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val url = request.url.toString()
        val body = response.body ?: return response
        if (!listeners.containsKey(url)) return response
        return response.newBuilder().body(ProgressResponseBody(url, body)).build()
    }

    private class ProgressResponseBody(private val url: String, private val body: ResponseBody) : ResponseBody() {
        private val source: BufferedSource by lazy { ProgressSource(body.source()).buffer() }

        override fun contentType(): MediaType? = body.contentType()

        override fun contentLength(): Long = body.contentLength()

        override fun source(): BufferedSource = source

        private inner class ProgressSource(delegate: Source) : ForwardingSource(delegate) {
            private var read = 0L
            private var lastProgress = -1

            override fun read(sink: Buffer, byteCount: Long): Long {
                val count = super.read(sink, byteCount)
                val total = contentLength()
                if (count == -1L) {
                    read = total
                } else {
                    read += count
                }
                if (total > 0) {
                    val progress = (100 * read / total).toInt().coerceIn(0, 100)
                    // Each percent is told once.
                    if (progress != lastProgress) {
                        lastProgress = progress
                        listeners[url]?.onProgress(progress)
                    }
                }
                return count
            }
        }
    }
}
