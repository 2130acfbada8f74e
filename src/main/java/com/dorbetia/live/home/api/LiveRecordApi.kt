/*
 * Declares Retrofit GET endpoints that each return an RxJava Observable. One returns a paged list
 * of LiveRecordItem selected by offset and limit. A single report endpoint is queried either by
 * month or by week.
 */
package com.dorbetia.live.home.api

import com.dorbetia.live.bean.LiveRecordItem
import com.dorbetia.live.home.bean.StreamerReportResult

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.live.http.ListData

/**
 * Both report methods call the same path and return the same result type; they differ only in the
 * query key sent, month or week.
 */
interface LiveRecordApi {
    /*
     * 开播记录
     */
    @GET("/api/live_room/record/")
    @ListData("items")
    fun getRecord(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Observable<List<LiveRecordItem>>
    /*
     * 开播数据
     */
    @GET("/api/live_room/report/")
    fun geStreamerReport(
        @Query("month") month: String
    ): Observable<StreamerReportResult>
        /*
     * 开播榜单
     */
    @GET("/api/live_room/report/")
    fun getStreamerWeekReport(
        @Query("week") month: String
    ): Observable<StreamerReportResult>

}
