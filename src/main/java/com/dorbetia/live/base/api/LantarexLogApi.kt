/*
 * Declares a suspend POST that sends a raw request body to a log path named after the app.
 */
package com.dorbetia.live.base.api

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.bean.Flavor
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * server端日志
 */
interface LantarexLogApi {
    /**
     * encoded = true inserts appName into the path as is. The default comes from the build flavor:
     * Sahna gives "sahna", QazLive gives "qazlive", and any other flavor gives "badamlive".
     */
    @POST("/api/logs/{appName}")
    suspend fun postLog(
        @Path(encoded = true, value = "appName")
        appName: String = when (DevConstants.FLAVOR) {
            Flavor.Sahna -> "sahna"
            Flavor.QazLive -> "qazlive"
            else -> "badamlive"
        },
        @Body body: RequestBody
    ): String
}
