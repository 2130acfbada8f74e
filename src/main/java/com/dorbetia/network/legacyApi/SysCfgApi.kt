/*
 * Declares a suspending Retrofit GET to the system config endpoint that returns the body as a
 * String, with default channel and pure query values.
 */
package com.dorbetia.network.legacyApi

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.live.http.Data

/**
 * 系统配置接口
 */
interface SysCfgApi{

    @Data("data")
    @GET("/api/sys/config/")
    suspend fun getConfig(
        @Query("channel") channel: String = "LantarexLive",
        @Query("pure") pure: Int = 1
    ): String
}
