/*
 * Fetches PK ranking info with one GET that returns an Observable of PkRankInfo; a caller that
 * omits season sends season=1.
 */
package com.dorbetia.live.push.api

import com.dorbetia.live.push.bean.PkRankInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface LivePkRankApi {

    /**
     * 获取pk排行榜单
     */
    @GET("/api/live_pk_rank/pk_rank_info/")
    fun getPkRankInfo(
        @Query("season") season: Int = 1
    ): Observable<PkRankInfo>
}
