/*
 * Retrofit service that pages emoticon series by limit and offset; Retrofit leaves out the type
 * query parameter when it is null.
 */
package com.dorbetia.network.api

import com.dorbetia.comm.ZpServerResult
import retrofit2.http.GET
import retrofit2.http.Query

interface EmoticonSeriesApi {
    /**
     * 表情包列表
     */
    @GET("/api/emoticon_series/list/")
    suspend fun emoticonSeriesList(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("type") type: EmoticonTypeEnum? = null,
    ): ZpServerResult<EmoticonSeriesListRspMsg>
}
