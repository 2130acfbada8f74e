/*
 * Retrofit suspend call for live search hot words. Retrofit drops null query arguments, and by
 * default sends type through its toString code.
 */
package com.dorbetia.network.api

import com.dorbetia.comm.ZpServerResult
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchApi {
    @GET("/api/search/live_hot_words/")
    suspend fun searchLiveHotWords(
        @Query("open_id") openId: String? = null,
        @Query("token") token: String? = null,
        @Query("type") type: SearchHotWordTypeEnum? = null,
    ): ZpServerResult<SearchLiveHotWordsRspMsg>
}
