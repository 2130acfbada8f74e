/*
 * Declares the streamer's live-room requests: creating a room, reading realtime status, managing
 * managers and the intro, paging gift records, asking to quit, changing push settings and querying
 * the rookie-support pools. create and modifyIntro are suspend functions that return a
 * ZpServerResult directly. The rest return RxJava Observables. Kotlin callers that omit a
 * defaulted argument get it filled in before Retrofit builds the request, so X-CLI-UT goes out as
 * "3" and call_info as true.
 */
package com.dorbetia.live.push.api

import com.dorbetia.comm.ZpServerResult
import com.dorbetia.live.base.network.bean.NoneRsp
import com.dorbetia.live.bean.CreateRoom
import com.dorbetia.live.bean.buy.GiftRecordItem
import com.dorbetia.live.push.bean.RealTimeStatus
import com.dorbetia.live.push.bean.manager.QueryManagerResult
import com.dorbetia.live.push.bean.modify.ModifyIntroResult
import com.dorbetia.live.push.bean.rookiesupport.CommonDialogRes
import com.dorbetia.live.push.bean.rookiesupport.RookieSupportStatusRes
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.live.http.Data
import retrofit2.live.http.ListData

interface LivePushApi {
    @FormUrlEncoded
    @POST("/api/live_room/create/")
    suspend fun create(
        @Field("title") title: String,
        @Field("cover") cover: String,
        @Field("is_audio_ktv") isAudioKtv: Boolean? = null,
        @Field("init_intro") initIntro: Boolean = true,
        @Field("is_voice") isChatRoom: Boolean? = null,
        @Field("voice_layout") chatRoomLayout: Int? = null
    ): ZpServerResult<CreateRoom>

    /**
     * 返回实时数据
     */
    @GET("/api/live_room/realtime_status/")
    fun getRealTimeStatus(
        @Header("X-CLI-UT") value: String = "3",
        @Query("call_info") callInfo: Boolean = true,
    ): Observable<RealTimeStatus>

    /**
     * Takes no parameters and sends a plain GET with no query string.
     */
    @GET("/api/live_room/query_manager/")
    fun queryManager(): Observable<QueryManagerResult>

    @FormUrlEncoded
    @POST("/api/live_room/modify_manager/")
    @Data(value = "result")
    fun modifyManager(
        @Field("id") id: String,
        @Field("is_cancel") is_cancel: Boolean
    ): Observable<Int>

    /**
     * All three fields are required and non-null, so each call posts open_intro, intro and
     * attribute together.
     */
    @FormUrlEncoded
    @POST("/api/live_room/modify_intro/")
    suspend fun modifyIntro(
        @Field("open_intro") openIntro: Boolean,
        @Field("intro") intro: String,
        @Field("attribute") attribute: String
    ): ZpServerResult<ModifyIntroResult>


    /**
     * A List field is sent once per element, so type = listOf(1, 2) posts type=1&type=2, and an
     * empty list sends no type field. limit and offset page the records, and only_cur_live
     * defaults to true.
     */
    @FormUrlEncoded
    @POST("/api/live_gift/record/")
    @ListData("items")
    fun giftRecord(
        @Field("limit") limit: Int,
        @Field("offset") offset: Int,
        @Field("type") type: List<Int>,
        @Field("only_cur_live") value: Boolean = true
    ): Observable<List<GiftRecordItem>>


    /**
     * room_id goes in the query string and X-CLI-UT in a header that defaults to "3"; the reply is
     * a CommonDialogRes.
     */
    @GET("/api/live_room/ask_quit/")
    fun askQuit(
        @Query("room_id") roomId: Int,
        @Header("X-CLI-UT") xCliUt: String = "3",
    ): Observable<CommonDialogRes>

    /**
     * Posts a single push_level form field.
     */
    @FormUrlEncoded
    @POST("/api/live_room/modify_push_settings/")
    fun modifyPushSettings(
        @Field("push_level") pushLevel: Int
    ): Observable<NoneRsp>


    /**
     * 查询新人扶持状态
     */
    @GET("/api/live_call/get_extra_pools/")
    fun queryRookieSupportStatus(): Observable<RookieSupportStatusRes>
}
