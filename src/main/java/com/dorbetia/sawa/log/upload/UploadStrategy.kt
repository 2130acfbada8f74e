/*
 * Uploads one file in two HTTP steps: a first request to a fixed per-app endpoint returns an
 * upload description, then the file is posted as a multipart form to the URL that description
 * names. The result codes are 0 on success, 2 with the allowed size when the file is too large,
 * and 1 for every other failure. The OkHttp client is created lazily from the shared upload client
 * provider and then reused.
 */
package com.dorbetia.sawa.log.upload

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.common.network.provider.NetClientType
import com.dorbetia.common.network.provider.OkHttpClientProviders
import com.dorbetia.library.log.L
import com.dorbetia.library.zplog.upload.UploadResult
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.utils.gson.GsonHelper
import com.dorbetia.live.base.utils.http.DomainHelper
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.google.gson.annotations.SerializedName
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import java.io.File

internal class UploadStrategy {

    private val okhttpClient by lazy {
        OkHttpClientProviders.getClient(NetClientType.UPLOAD)
    }

    private fun getAppName(): String {
        // The when has no else branch, so it must cover every Flavor; adding a Flavor stops
        // compilation until it is mapped here.
        return when (DevConstants.FLAVOR) {
            Flavor.Sahna -> "sahna"
            Flavor.Live -> "badamlive"
            Flavor.QazLive -> "qazlive"
        }
    }

    private fun getUploadUrl(): String {
        return if (DomainHelper.isTest()) {
            "https://common-log.example/api/test/upload/${getAppName()}"
        } else {
            "https://common-log.example/api/upload/${getAppName()}"
        }
    }

    fun upload(file: File): UploadResult {
        // No method is set, so OkHttp sends this first request as a GET, with the account ID and
        // platform headers.
        val urlReq = Request.Builder()
            .url(getUploadUrl())
            .header("x-cli-claid", AccountServiceWrapper.get().getLiveAccountID())
            .header("X-CLI-PL", "android")
            .build()
        val response: Response? = try {
            okhttpClient.newCall(urlReq).execute()
        } catch (t: Throwable) {
            L.e(TAG, t) { "execute fail" }
            null
        }
        // Only failed responses are closed here; a successful one stays open so its body can be
        // read below, and string() reads and closes it.
        if (response != null && !response.isSuccessful) {
            response.close()
        }
        if (response?.isSuccessful == true) {
            val bean = try {
                val gson = GsonHelper.getGson()
                gson.fromJson(response.body?.string(), UploadBean::class.java)
            } catch (t: Throwable) {
                L.e(TAG, t) { "parse UploadBean fail" }
                null
            }
            val dataBean = bean?.data
            // A missing data object or an empty url falls through to code 1.
            if (dataBean != null && dataBean.url.isNotEmpty()) {
                // A missing max_size leaves maxSize at 0, so any non-empty file returns code 2.
                // For example, a 5000-byte file with max_size 4096 returns UploadResult(2, 4096).
                if (file.length() > dataBean.maxSize) {
                    return UploadResult(2, dataBean.maxSize)
                }
                val formReqBody = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(
                        dataBean.fileField,
                        file.name,
                        file.asRequestBody(MultipartBody.FORM)
                    )
                // Each attrs key adds one form field per value in its list; keys whose list is
                // null add nothing.
                dataBean.attrs?.forEach { item ->
                    item.value?.forEach { value ->
                        formReqBody.addFormDataPart(item.key, value)
                    }
                }
                val formReq = Request.Builder()
                    .url(dataBean.url)
                    .header("x-cli-claid", AccountServiceWrapper.get().getLiveAccountID())
                    .header("X-CLI-PL", "android")
                    .post(formReqBody.build())
                    .build()
                val formResponse: Response? = try {
                    okhttpClient.newCall(formReq).execute()
                } catch (t: Throwable) {
                    t.printStackTrace()
                    L.e(TAG, t) { "upload form fail" }
                    null
                }
                // The response is closed before its status is read; the status code is still
                // available after close.
                formResponse?.close()
                if (formResponse?.isSuccessful == true) {
                    return UploadResult(0)
                }
            }
        }
        // Reached on a network exception, a non-2xx first response, a parse failure, an empty url
        // or a failed form post.
        return UploadResult(1)
    }

    /**
     * Gson model of the first response; result and fileUrl are parsed but not read in this class.
     */
    class UploadBean {
        @SerializedName("data")
        var data: Data? = null

        @SerializedName("result")
        var result: Int = 0

        class Data {
            @SerializedName("attrs")
            var attrs: Map<String, MutableList<String>?>? = null

            @SerializedName("max_size")
            var maxSize: Long = 0

            @SerializedName("file_field")
            var fileField: String = ""

            @SerializedName("file_url")
            var fileUrl: String = ""

            @SerializedName("url")
            var url: String = ""
        }
    }

    companion object {
        private const val TAG = "UploadStrategy"
    }

}
