/*
 * Declares the streamer-call and PK requests: starting and cancelling matches, PKs and direct
 * calls, answering PK or call invitations, paging callable streamers or audience members, and
 * reading call status. Most calls carry an X-CLI-UT header that defaults to "3" for Kotlin
 * callers. Several return a single Int pulled from the response under the key named in @Data, such
 * as "left", "status" or "ttl". Lists page with limit and offset, and a List query such as
 * face_ids is sent once per element.
 */
package com.dorbetia.live.push.api

import com.dorbetia.live.base.bean.room.Streamer
import com.dorbetia.live.bean.call.CallTargetItem
import com.dorbetia.live.push.bean.LiveBetweenCallStreamerStatusMsg
import com.dorbetia.live.push.bean.LivePkResult
import com.dorbetia.live.push.bean.MatchBetweenStreamerResult
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.live.http.Data
import retrofit2.live.http.ListData

/**
 * The cancel calls split by kind: match cancel takes nothing, PK cancel sends is_connecting as a
 * query, and direct-call cancel posts it as a form field.
 */
interface StreamerLiveCallApi {

    /**
     * 关闭连麦匹配
     */
    @GET("/api/live_call/match_between_streamer_cancel/")
    fun cancelMatchCall(): Observable<Any?>

    /**
     * 关闭pk匹配
     *
     * @param isConnecting 是否正在连接中
     */
    @GET("/api/live_call/pk_cancel/")
    fun cancelPk(
        @Query("is_connecting") isConnecting: Boolean,
        @Header("X-CLI-UT") value: String = "3",
    ): Observable<Int>

    /**
     * 关闭主动呼叫匹配
     * @param isConnecting 是否正在连接中
     */
    @FormUrlEncoded
    @POST("/api/live_call/call_between_streamer_cancel/")
    fun cancelCallStreamer(
        @Field("is_connecting") isConnecting: Boolean,
        @Header("X-CLI-UT") value: String = "3",
    ): Observable<Int>

    /**
     * 获取pk周挑战次数
     *
     * @return 剩余次数
     */
    @Data("left")
    @GET("/api/live_call/pk_chance/")
    fun getPkChange(
        @Header("X-CLI-UT") value: String = "3"
    ): Observable<Int>

    /**
     * type is the only parameter, and unlike most calls in this interface no X-CLI-UT header is
     * added.
     */
    @GET("/api/live_call/match_between_streamer/")
    fun matchBetweenStreamer(
        @Query(value = "type") type: Int,
    ): Observable<MatchBetweenStreamerResult>

    /**
     * 匹配
     * @param duration 时间 秒
     * @param punishment 惩罚内容
     */
    @GET("/api/live_call/pk/")
    fun pk(
        @Query(value = "duration") duration: Int,
        @Query(value = "punishment") punishment: String,
        @Query(value = "face_ids") faceIds: List<Int>,
        @Query(value = "pk_type") pkType: Int,
        @Header("X-CLI-UT") value: String = "3",
    ): Observable<LivePkResult>


    /**
     * 回应pk请求
     * @param isCancel 是否拒绝
     * @return 状态码
     */
    @Data("status")
    @GET("/api/live_call/who_pa_who/")
    fun responsePk(
        @Query(value = "is_cancel") isCancel: Boolean,
        @Query(value = "face_ids") faceIds: List<Int>,
        @Header("X-CLI-UT") value: String = "3",
    ): Observable<Int>


    /**
     * Answers an incoming streamer call identified by call_id. is_cancel and format go in the
     * query string, and the reply has the same LiveBetweenCallStreamerStatusMsg type that
     * callStatus returns.
     */
    @GET("/api/live_call/call_between_streamer_response/")
    fun responseStreamerCall(
        @Query(value = "call_id") callId: Int,
        @Query(value = "is_cancel") isCancel: Boolean,
        @Query(value = "format") format: String,
        @Header("X-CLI-UT") value: String = "3",
    ): Observable<LiveBetweenCallStreamerStatusMsg>

    /**
     * 查看所有对手
     */
    @GET("/api/live_call/callable_streamer/")
    @ListData("items")
    fun callableStreamer(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Header("X-CLI-UT") value: String = "3",
    ): Observable<List<Streamer>>

    /**
     * Unlike callableStreamer, which returns Streamer items, this call pages CallTargetItem
     * entries, the same type s2aCallable returns. It also filters by an Int type and a keyword,
     * both always sent as query parameters along with limit and offset.
     */
    @GET("/api/live_call/s2s_callable/")
    @ListData("items")
    fun s2sCallableStreamer(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("type") type: Int,
        @Query("keyword") keyword: String,
        @Header("X-CLI-UT") value: String = "3",
    ): Observable<List<CallTargetItem>>

    /**
     * 主播间连麦当前状态
     */
    @GET("/api/live_call/call_between_streamer_status/")
    fun callStatus(
        @Header("X-CLI-UT") value: String = "3",
    ): Observable<LiveBetweenCallStreamerStatusMsg>

    /**
     * 主播可邀请连麦的观众列表
     */
    @GET("/api/live_call/s2a_callable/")
    @ListData("items")
    fun s2aCallable(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Header("X-CLI-UT") value: String = "3",
    ): Observable<List<CallTargetItem>>

    /**
     * 主播邀请观众连麦
     * @param isCancel 是否取消邀请
     * @return 邀请有效时长 秒
     */
    @Data("ttl")
    @GET("/api/live_call/s2a_streamer_apply/")
    fun s2aStreamerApply(
        @Query("account_id") accountId: String,
        @Query("is_cancel") isCancel: Boolean,
        @Header("X-CLI-UT") value: String = "3",
    ): Observable<Int>
}
