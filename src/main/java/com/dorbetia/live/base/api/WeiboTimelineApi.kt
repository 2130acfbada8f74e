/*
 * Declares one suspending Retrofit GET call that fetches the timeline status, wrapped in a
 * ZpServerResult.
 */
package com.dorbetia.live.base.api

import com.dorbetia.comm.ZpServerResult
import com.dorbetia.live.base.bean.weibo.WeiboTimelineStatusResult
import retrofit2.http.GET
import retrofit2.live.http.FullBody

interface WeiboTimelineApi {
    @GET("/api/distribute/timeline_status/")
    @FullBody
    suspend fun getTimelineStatus(): ZpServerResult<WeiboTimelineStatusResult>
}
