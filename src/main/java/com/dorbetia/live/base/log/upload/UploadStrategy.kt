/*
 * Uploads a log file in two blocking HTTP steps over one shared OkHttp client. A GET to a
 * flavor-dependent endpoint returns JSON describing the upload target, field name, extra form
 * fields and size limit. The file is then POSTed as a multipart form to that target. The result is
 * 0 on success, 2 with the limit when the file is too large, and 1 for any other failure, since
 * network and parse exceptions are printed and swallowed.
 */
package com.dorbetia.live.base.log.upload

import com.dorbetia.library.zplog.upload.UploadResult
import com.dorbetia.live.base.network.client.RxHttpClient
import com.dorbetia.live.base.utils.gson.GsonHelper
import com.dorbetia.live.base.utils.http.HeaderInterceptor

import com.dorbetia.live.base.utils.isFlavorSahna
import com.google.gson.annotations.SerializedName
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.concurrent.TimeUnit

class UploadStrategy {

    /**
     * 上传日志文件：先获取上传地址，再以表单提交文件
     */
    fun upload(file: File): UploadResult {
        val serverUrl = if (isFlavorSahna()) {
            "https://upload.example/api/upload/sahna"
        } else {
            "https://upload.example/api/upload/live"
        }

        val request = Request.Builder()
            .url(serverUrl)
            .build()

        // An exception becomes null, so the method falls through to UploadResult(1).
        val response = try {
            okhttpClient.newCall(request).execute()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A failed response is closed here because its body is never read.
        if (response != null && !response.isSuccessful) {
            response.close()
        }
        if (response != null && response.isSuccessful) {
            val uploadBean = try {
                GsonHelper.getGson().fromJson(response.body?.string(),
                UploadBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val data = uploadBean?.data
            // A missing data block or an empty url counts as failure 1.
            if (data != null && data.url.isNotEmpty()) {
                // A 6000-byte file with max_size 5000 returns UploadResult(2, 5000) without
                // uploading; if max_size is absent it stays 0, so any non-empty file is rejected.
                if (file.length() > data.maxSize) {
                    return UploadResult(2, data.maxSize)
                }
                val fileRequestBody = file.asRequestBody(MultipartBody.FORM)
                val builder =
                    MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart(data.fileField, file.name, fileRequestBody)
                // A key may carry several values, and each becomes its own part under that name;
                // null lists are skipped.
                data.attrs?.forEach { (key, value) ->
                    if (value != null) {
                        for (v in value) {
                            builder.addFormDataPart(key, v)
                        }
                    }
                }
                val uploadRequest = Request.Builder().url(data.url).post(builder.build()).build()
                val uploadResponse = try {
                    okhttpClient.newCall(uploadRequest).execute()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // Only the status code is checked, so the response is closed before reading it.
                uploadResponse?.close()
                if (uploadResponse != null && uploadResponse.isSuccessful) {
                    return UploadResult(0)
                }
            }
        }
        return UploadResult(1)
    }

    /**
     * Gson fills this from the first response; data holds everything the upload step needs.
     */
    class UploadBean {
        @SerializedName("result")
        var result = 0

        @SerializedName("data")
        var data: Data? = null

        class Data {
            @SerializedName("max_size")
            var maxSize: Long = 0

            @SerializedName("file_field")
            var fileField: String = ""

            @SerializedName("attrs")
            var attrs: Map<String, List<String>?>? = null

            @SerializedName("file_url")
            var fileUrl: String = ""

            @SerializedName("url")
            var url: String = ""
        }
    }
    /**
     * Built on the first upload and reused for both requests afterward.
     */
    private val okhttpClient by lazy {
        getOkHttpBuilder().build()
    }
    /**
     * Read, call and connect timeouts all use RxHttpClient.timeout() in seconds, and
     * HeaderInterceptor runs on every request.
     */
    private fun getOkHttpBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
            .protocols(listOf(Protocol.HTTP_2, Protocol.HTTP_1_1)) //设置http2.0协议
            .readTimeout(RxHttpClient.timeout().toLong(), TimeUnit.SECONDS) //设置读取超时时间
            .callTimeout(RxHttpClient.timeout().toLong(), TimeUnit.SECONDS) //设置请求超时时间
            .connectTimeout(RxHttpClient.timeout().toLong(), TimeUnit.SECONDS)
            .addInterceptor(HeaderInterceptor())
        return builder
    }
}
