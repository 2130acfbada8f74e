/*
 * Declares a Retrofit service whose one suspend GET call fetches system config as a String.
 */
package com.dorbetia.live.home.profile.privacy.setting

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.live.http.Data

interface PrivacySettingApi {

    /**
     * Callers may omit both query parameters, and their defaults are sent.
     */
    @GET("/api/sys/config/")
    @Data("data")
    suspend fun getConfig(
        @Query("channel")
        channel: String = "LantarexLive",
        @Query("pure")
        pure: Int = 1
    ): String
}
