/*
 * Suspend Retrofit calls for further system reporting: view stats, gpush status, live ad deeplink
 * reports and batched events. reportDeeplink defaults its event to "AdFullLink" and sends each
 * data entry as a repeated field. addEvent posts its events as one string, and debugLog is left
 * out while it is null.
 */
package com.dorbetia.live.base.api

import com.dorbetia.live.base.bean.sys.GpushStatus
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface SysApi2 {
    @FormUrlEncoded
    @POST("/api/sys/view_stat/")
    suspend fun postViewStat(
        @Field("category_times") categoryTimes: String,
        @Field("device_info") stat: String,
    )

    /**
     * 获取gpush状态
     */
    @GET("/api/sys/gpush_status/")
    suspend fun getGpushStatus(): GpushStatus

    /**
     * 直播广告上报
     */
    @FormUrlEncoded
    @POST("/api/sys/live_ad_report/")
    suspend fun reportDeeplink(
        @Field("event") event: String = "AdFullLink",
        @Field("data") data: MutableList<String>,
    )

    /**
     * 添加事件，基于[SysApi.addEvent]修改的，增加了debugLog参数
     */
    @FormUrlEncoded
    @POST("/api/sys/add_events2/")
    suspend fun addEvent(
        @Field("events") events: String,
        @Field("debugLog") debugLog: String? = null,
        @Field("uuid") uuid: String,
        @Field("version") version: String,
    ): String
}
