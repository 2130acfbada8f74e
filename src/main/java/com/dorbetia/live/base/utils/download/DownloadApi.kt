/*
 * Declares a streaming Retrofit GET for any URL, with an optional Range header for resuming.
 */
package com.dorbetia.live.base.utils.download

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadApi {
    @Streaming
    @GET
    fun downloadFileByUrl(@Url url: String, @Header("Range") range:String? = null): Call<ResponseBody>
}
