/*
 * Declares one Retrofit POST that sends a prebuilt request body to an absolute upload URL and
 * parses the result.
 */
package com.dorbetia.live.app.api

import com.dorbetia.live.app.bean.oppo.OppoUploadActiveResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface OppoApi {
    @POST("https://api.ads.heytapmobi.com/api/uploadActiveData")
    suspend fun uploadActiveData(
        @Body body: RequestBody
    ): OppoUploadActiveResult
}
