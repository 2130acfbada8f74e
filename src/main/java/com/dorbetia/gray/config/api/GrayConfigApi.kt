/*
 * Declares one suspending Retrofit GET call that fetches the system gray config maps.
 */
package com.dorbetia.gray.config.api

import com.dorbetia.comm.ZpServerResult
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.live.http.FullBody

/**
 * When uuid is left at its null default, Retrofit leaves it out of the query.
 */
interface GrayConfigApi {
    /**
     * 系统灰度配置
     */
    @GET("/api/sys/gray_config/")
    @FullBody
    suspend fun sysGrayConfig(
        @Query("uuid") uuid: String? = null,
        @Query("is_extra_uuid") isExtraUuid: Boolean
    ): ZpServerResult<SysGrayConfigResult>
}
