/*
 * Declares one Retrofit GET for streamer task data, returned as an RxJava Observable, sending
 * header X-CLI-UT as "3" unless the caller passes another value.
 */
package com.dorbetia.live.home.api

import com.dorbetia.live.bean.StreamerTask

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Header

interface ActivityApi {
    /*
     * 获取主播任务信息
     */
    @GET("/api/live_activity/streamer_task/")
    fun streamerTask(
        @Header("X-CLI-UT") ut: String = "3",
    ): Observable<StreamerTask>

}
