/*
 * Retrofit GET for one page of a streamer's fan task ranking at a given level, paged by the offset
 * and limit query parameters.
 */
package com.dorbetia.live.api

import com.dorbetia.live.bean.FansTaskRankingItem

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface FansTaskRankingApi {
    @GET("/api/live_fans/fans_task_ranking_list/")
    fun fansTaskRankingList(@Query("streamer_id") streamerId: String, @Query("level")level: Int, @Query("offset")offset: Int, @Query("limit")limit: Int): Observable<FansTaskRankingItem>
}
