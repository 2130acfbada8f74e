package com.dorbetia.live.api

import com.dorbetia.live.bean.call.LiveCallSettingResult
import com.dorbetia.live.bean.call.PkRankResult
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * On both setting calls the X-CLI-UT header defaults to "3" and is non-null, so it is always sent;
 * callers can change its value but cannot omit it. pkRankingList asks for 3 entries by default.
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
}
