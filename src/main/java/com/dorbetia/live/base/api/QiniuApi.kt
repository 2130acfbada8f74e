/*
 * Works out a file's content hash and size for CDN downloads, either from response headers or by
 * asking the server. The header path needs Qiniu or OSS markers, a Base64 MD5 and a known size.
 * The network path appends a qhash query, calls through the shared lazy client and decodes the
 * JSON reply into Hash. Both paths catch failures and return null.
 */
package com.dorbetia.live.base.api

import android.util.Base64
import com.dorbetia.common.network.provider.NetClientType
import com.dorbetia.common.network.provider.OkHttpClientProviders
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.qiniu.Hash
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.sawa.base.json.KtJson
import com.blankj.utilcode.util.ConvertUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.util.Locale
import kotlin.math.max

/**
 * 七牛cdn API
 */
object QiniuApi {
    private const val TAG = "QiniuApi"
    /**
     * Built from the provider on first use, then reused for every call.
     */
    val client: OkHttpClient by lazy {
        OkHttpClientProviders.getClient(NetClientType.CDN)
    }

    fun hash(response: Response): Hash? {
        return hash(response.headers.toMultimap())
    }

    private fun header(headers: Map<String, List<String>>, name: String): String? {
        // Tries the exact name, then its lowercase form, which is how OkHttp's toMultimap keys
        // headers.
        return headers[name]?.firstOrNull() ?: headers[name.lowercase(Locale.ROOT)]?.firstOrNull()
    }

    fun hash(headers: Map<String, List<String>>): Hash? {
        try {
            val contentLength = header(headers, "Content-Length")?.toLong() ?: -1L
            val contentRange = header(headers, "Content-Range") ?: ""
            // For "bytes 0-1023/5000" this gives 5000; a "*" total throws, and the method returns
            // null.
            val contentLengthByRange = if (contentRange.contains("/")){
                contentRange.substringAfter("/").toLong()
            } else {
                -1L
            }
            // Keeps the larger size, so Content-Length 1024 with a range total of 5000 gives 5000;
            // -1 means neither header gave a size.
            val max = max(contentLength, contentLengthByRange)
            val contentMd5 = header(headers, "Content-Md5") ?: ""
            val isOSS = !header(headers, "x-oss-request-id").isNullOrEmpty()
            val isQiniu = !header(headers, "X-Qiniu-Zone").isNullOrEmpty() && !header(headers, "Content-Md5").isNullOrEmpty()
            if ((isQiniu || isOSS) && contentMd5.isNotEmpty() && max != -1L) {
                // The header holds the raw digest bytes in Base64, and they are returned as a hex
                // string.
                val md5Bytes = Base64.decode(contentMd5, Base64.DEFAULT)
                return Hash(ConvertUtils.bytes2HexString(md5Bytes), max)
            }
            L.d(TAG) {
                "hash: isOSS: $isOSS, isQiniu: $isQiniu, contentMd5: $contentMd5, contentLength=$max"
            }
            return null
        }catch (e: Exception){
            e.printStackTrace()
            return null
        }
    }

    suspend fun hash(url: String, algorithm: String = "md5"): Hash? {
        return try {
            KtJson.decodeFromString<Hash>(request(url, algorithm))
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            null
        }
    }

    private suspend fun request(url: String, algorithm: String = "md5"): String {
        val request = Request.Builder()
            .url("$url?qhash/$algorithm")
            .header("Content-Type", "application/json")
            .build()
        val callResult = client.newCall(request).execute()
        val code = callResult.code
        // A failed status or a missing body closes the response and raises ServerException with
        // its code and message.
        if (!callResult.isSuccessful || callResult.body == null) {
            callResult.close()
            throw ServerException(
                code,
                callResult.message,
                null
            )
        }
        return callResult.body!!.string()
    }
}
