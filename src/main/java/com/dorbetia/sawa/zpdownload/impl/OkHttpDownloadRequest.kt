/*
 * Uses an OkHttp call factory to learn a resource's length, media type and checksums, and to fetch
 * single byte ranges of it. requestResourceInfo tries a HEAD request first and falls back to a
 * one-byte ranged GET when no length comes back. Both paths read the length through
 * getContentLength, which prefers the total in Content-Range. requestResourceSlice sends a ranged
 * GET and hands the still-open body stream back to the caller.
 */
package com.dorbetia.sawa.zpdownload.impl

import com.dorbetia.sawa.zpdownload.DownloadRequestInterface
import com.dorbetia.sawa.zpdownload.DownloadUtils
import com.dorbetia.sawa.zpdownload.IDownloadChannel
import com.dorbetia.sawa.zpdownload.ResourceData
import com.dorbetia.sawa.zpdownload.ResourceInfo
import com.dorbetia.sawa.zpdownload.ResourceRequest
import com.dorbetia.sawa.zpdownload.ResourceSlice
import java.io.IOException
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.headersContentLength

class OkHttpDownloadRequest(val client: Call.Factory) : DownloadRequestInterface {
    /**
     * 查询资源信息
     */
    @Throws(IOException::class)
    override fun requestResourceInfo(request: ResourceRequest): ResourceInfo {
        val req = Request.Builder()
            .url(request.url)
            .tag(IDownloadChannel::class.java, request.channel)
            .head()
            .build()
        var total = 0L
        var ct: MediaType? = null
        var contentMd5 = ""
        var crc64ecma = ""
        client.newCall(req).execute().use { response ->
            if (response.isSuccessful.not()) {
                throw IOException("requestResourceInfo response fail: ${response.code}")
            }
            total = response.getContentLength()
            ct = response.body?.contentType()
            contentMd5 = response.header("Content-Md5").orEmpty()
            crc64ecma = response.header("x-oss-hash-crc64ecma").orEmpty()
        }
        // The fallback asks for bytes=0-0, only the first byte, so a 206 reply carries the full
        // size after the slash in Content-Range while transferring almost no data.
        if (total <= 0) {
            // 使用 HEAD 请求拿不到文件长度, 改请求 DownloadUrl 的 Range 校验
            val rangeReq = req.newBuilder()
                .get()
                .header("RANGE", "bytes=0-0")
                .build()
            client.newCall(rangeReq).execute().use { resp ->
                if (resp.isSuccessful.not()) {
                    throw IOException("requestResourceInfo response fail: ${resp.code}")
                }
                total = resp.getContentLength()
                ct = resp.body?.contentType()
                contentMd5 = resp.header("Content-Md5").orEmpty()
                crc64ecma = resp.header("x-oss-hash-crc64ecma").orEmpty()
            }
        }
        if (total <= 0) {
            // 还是拿不到, 返回一个完全空的资源信息
            return ResourceInfo(0, "", "", "")
        }
        // Parameters are dropped, so text/html; charset=utf-8 becomes text/html, and a missing
        // content type gives an empty string.
        val mimeType = ct?.run { "$type/$subtype" }.orEmpty()
        // A 32-character hex MD5 is kept as it is; a shorter value, such as the 24-character
        // base64 form of a 16-byte digest, is converted to hex.
        if (contentMd5.isNotEmpty() && contentMd5.length < 32) {
            contentMd5 = DownloadUtils.base64ToHex32(contentMd5)
        }
        return ResourceInfo(total, mimeType, contentMd5, crc64ecma)
    }

    /**
     * 解析取得内容长度
     */
    private fun parseContentRange(contentRange: String?): Long {
        // Takes the number after the slash, so bytes 0-0/12345 gives 12345; a missing header, a
        // header without a slash, or a non-numeric total such as * gives -1.
        if (contentRange.isNullOrEmpty()) return -1
        val split = contentRange.split("/".toRegex(), limit = 0)
        if (split.size >= 2) {
            try {
                return split[1].trim().toLong()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        return -1
    }

    /**
     * 取得响应的文件长度
     */
    private fun Response.getContentLength(): Long {
        // Content-Range is read first because on a ranged reply Content-Length is only the part
        // size, for example 1 for bytes=0-0; when Content-Range is absent or unparsable, the
        // Content-Length header is used instead, which is -1 when that header is missing too.
        var length = parseContentRange(this.header("Content-Range"))
        if (length <= 0) {
            length = this.headersContentLength()
        }
        return length
    }

    /**
     * 查询资源的指定分片
     */
    @Throws(IOException::class)
    override fun requestResourceSlice(request: ResourceRequest, slice: ResourceSlice): ResourceData {
        val start = slice.positionInContent()
        val end = slice.end
        // HTTP ranges are inclusive, so the exclusive end is reduced by one: start 0 and end
        // 5242880 give bytes=0-5242879.
        val range = "$start-${end - 1}"
        val req = Request.Builder().url(request.url)
            .header("RANGE", "bytes=$range")
            .tag(IDownloadChannel::class.java, request.channel)
            .build()
        val resp = client.newCall(req).execute()
        // A 200 is accepted only when the server ignored the range yet sent a body exactly as long
        // as the requested span, which can only match a slice starting at 0.
        val wholeContent = resp.code == 200 && start == 0L &&
            resp.headersContentLength() == end - start
        if (resp.code != 206 && !wholeContent) {
            resp.close()
            throw IOException("requestResourceSlice response fail: ${resp.code}")
        }
        // On success the response is not closed here; the body stream is returned with the length
        // end - start and stays open until its reader closes it.
        val body = resp.body!!
        val stream = body.byteStream()
        return ResourceData(stream, end - start)
    }
}
