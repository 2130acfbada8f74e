/*
 * Declares the Retrofit endpoints for streamer calls and audience co-hosting in a live room: call
 * and match settings, the PK ranking list, and the audience apply, accept, ready, quit, kick and
 * resume steps. Every method except modifyMatchSetting and pkRankingList sends X-CLI-UT, with a
 * default of "3", unless a caller overrides it. Only the two modify methods are form-encoded
 * POSTs; every other state change is a GET with query parameters. All calls return Observables, so
 * nothing is sent until subscription.
 */
package com.dorbetia.live.api

import com.dorbetia.live.bean.call.CallTargetItem
import com.dorbetia.live.bean.call.LiveCallSettingResult
import com.dorbetia.live.bean.call.PkRankResult
import com.dorbetia.live.bean.call.S2aAudienceAcceptItem
import com.dorbetia.live.bean.call.S2aAudienceResumeEntity
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.live.http.ListData

/**
 * Apply, accept, quit and resume take room_id, while s2aCallable, acceptAudienceCall and
 * s2aStreamerLick do not; the last two name a viewer by a String account_id instead.
 * s2aAudienceReady sends permission in the singular, whereas apply and accept send permissions.
 * pkRankingList defaults to offset 0 and limit 3, so it returns the first three entries, with
 * is_both true and side 0.
 */
interface LiveCallApi {
    // 直播pk设置
    @FormUrlEncoded
    @POST("/api/live_call/modify_setting/")
    fun modifyCallSetting(
        @Field("called_condition") condition: Int,
        @Header("X-CLI-UT") value: String = "3"
    ): Observable<Int>

    // 获取pk设置
    @GET("/api/live_call/setting/")
    fun getCallSetting(
        @Header("X-CLI-UT") value: String = "3"
    ): Observable<LiveCallSettingResult>

    //匹配pk开关
    @FormUrlEncoded
    @POST("/api/live_call/modify_match_setting/")
    fun modifyMatchSetting(@Field("match_condition") matchCondition:Int):Observable<Any>

    //pk返回冠军信息
    @GET("/api/live_call/pk_ranking_list/")
    fun pkRankingList(
        @Query("room_id") room_id: Int,
        @Query("is_both") is_both:Boolean = true,
        @Query("side") side : Int = 0,
        @Query("offset") offset : Int = 0,
        @Query("limit") limit : Int = 3
    ):Observable<PkRankResult>

    // 主播端: 申请连麦的观众列表
    @GET("/api/live_call/s2a_callable/")
    @ListData("items")
    fun s2aCallable(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("is_applying") isApplying: Boolean,
        @Header("X-CLI-UT") value: String = "3"
    ): Observable<List<CallTargetItem>>

    // 观众端: 房间内申请连麦的观众列表
    @GET("/api/live_call/s2a_applying/")
    @ListData("items")
    fun s2aApplying(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("room_id") roomId: Int,
        @Header("X-CLI-UT") value: String = "3"
    ): Observable<List<CallTargetItem>>

    // 观众申请/取消申请连麦
    @GET("/api/live_call/s2a_audience_apply/")
    fun s2aAudienceApply(
        @Query("room_id") roomId: Int,
        @Query("is_cancel") isCancel: Boolean,
        @Query("permissions") permissions: Int,
        @Header("X-CLI-UT") value: String = "3"
    ): Observable<Any>

    // 观众接受/拒绝主播的连麦邀请
    @GET("/api/live_call/s2a_audience_accept/")
    fun s2aAudienceAccept(
        @Query("room_id") roomId: Int,
        @Query("is_cancel") isCancel: Boolean,
        @Query("permissions") permissions: Int,
        @Header("X-CLI-UT") value: String = "3"
    ): Observable<S2aAudienceAcceptItem>

    // 观众退麦
    @GET("/api/live_call/s2a_audience_quit/")
    fun s2aAudienceQuit(
        @Query("room_id") roomId: Int,
        @Header("X-CLI-UT") value: String = "3"
    ): Observable<Any>

    // 观众连麦准备好了
    @GET("/api/live_call/s2a_audience_ready/")
    fun s2aAudienceReady(
        @Query("permission") permission: Int,
        @Header("X-CLI-UT") value: String = "3"
    ): Observable<Any>

    // 主播接受/拒绝观众的连麦申请
    @GET("/api/live_call/accept_audience_call/")
    fun acceptAudienceCall(
        @Query("account_id") accountId: String,
        @Query("is_cancel") isCancel: Boolean,
        @Header("X-CLI-UT") value: String = "3"
    ): Observable<Any>

    // 主播踢观众下麦
    @GET("/api/live_call/s2a_streamer_kick/")
    fun s2aStreamerLick(
        @Query("account_id") accountId: String,
        @Header("X-CLI-UT") value: String = "3"
    ): Observable<String>

    // 观众进入直播间后恢复连麦状态
    @GET("/api/live_call/s2a_audience_resume/")
    fun s2aAudienceResume(
        @Query("room_id") roomId: Int,
        @Header("X-CLI-UT") value: String = "3"
    ): Observable<S2aAudienceResumeEntity>
}
