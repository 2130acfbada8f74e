/*
 * Retrofit GET fetching one streamer's fan task info, with the streamer id sent as the streamer_id
 * query parameter.
 */
package com.dorbetia.live.api

import com.dorbetia.live.bean.LiveFansInfo

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface FansTaskApi {
    @GET("/api/live_fans/query_fans_tasks/")
    fun queryFansTasks(@Query("streamer_id") streamerId: String): Observable<LiveFansInfo>
}
