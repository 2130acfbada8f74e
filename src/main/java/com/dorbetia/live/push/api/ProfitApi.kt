/*
 * Declares the income and earnings requests for broker, guild and streamer roles. The record
 * listings page with offset and limit and return a GiftRecordResult. The salary role and salary
 * status calls are POSTs with no parameters, so Retrofit sends them with an empty body. Each call
 * stands alone, with no shared state or required order, and every result comes back as an RxJava
 * Observable.
 */
package com.dorbetia.live.push.api

import com.dorbetia.live.bean.profit.BrokerStreamerRecordRsp
import com.dorbetia.live.bean.profit.FilmGemstonesRsp
import com.dorbetia.live.bean.profit.GiftRecordResult
import com.dorbetia.live.bean.profit.GuildStreamerStateRecordRsp
import com.dorbetia.live.push.bean.profit.LiveGiftBrokerIncomeRsp
import com.dorbetia.live.push.bean.profit.LiveGiftGuildIncomeRsp
import com.dorbetia.live.push.bean.profit.LiveGiftSalaryRoleRsp
import com.dorbetia.live.push.bean.profit.LiveGiftStreamerSalaryStatus
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Section comments group the calls by screen: cumulative income, monthly estimate, gift flow,
 * salary info and salary flow.
 */
interface ProfitApi {

    //-----------------------------------------------------------------------------------------------
    // 代播累计礼物收益
    //-----------------------------------------------------------------------------------------------
    @GET("/api/live_broker/income/")
    fun brokerIncome(): Observable<LiveGiftBrokerIncomeRsp>

    @GET("/api/live_guild/income_record/")
    fun guildIncomeRecord(
        @Query(value = "offset") offset: Int,
        @Query(value = "limit") limit: Int,
        @Query("types") types: List<Int>?
    ): Observable<GiftRecordResult>

    /**
     * Takes no parameters and returns the guild's income totals.
     */
    @GET("/api/live_guild/guild_income/")
    fun guildIncome(): Observable<LiveGiftGuildIncomeRsp>

    /**
     * Takes the same arguments and returns the same result as guildIncomeRecord, but calls the
     * broker endpoint, so a null types sends no filter.
     */
    @GET("/api/live_broker/income_record/")
    fun brokerIncomeRecord(
        @Query(value = "offset") offset: Int,
        @Query(value = "limit") limit: Int,
        @Query("types") types: List<Int>?
    ): Observable<GiftRecordResult>
    //-----------------------------------------------------------------------------------------------

    //-----------------------------------------------------------------------------------------------
    @GET("/api/live_film/film_gemstones/")
    fun getFilmGemstones(): Observable<FilmGemstonesRsp>
    //-----------------------------------------------------------------------------------------------

    //-----------------------------------------------------------------------------------------------
    // 本月预估
    //-----------------------------------------------------------------------------------------------

    @GET("/api/live_broker/streamer_record/")
    fun brokerStreamerRecord(
        @Query(value = "offset") offset: Int,
        @Query(value = "limit") limit: Int,
        @Query(value = "type") type: Int,
    ): Observable<BrokerStreamerRecordRsp>

    /**
     * month is a String passed through unchanged as the month query, beside offset and limit
     * paging. The reply type is GuildStreamerStateRecordRsp, not GiftRecordResult.
     */
    @GET("/api/live_guild/streamer_stat_record/")
    fun guildStreamerRecord(
        @Query(value = "offset") offset: Int,
        @Query(value = "limit") limit: Int,
        @Query(value = "month") month: String,
    ): Observable<GuildStreamerStateRecordRsp>
    //-----------------------------------------------------------------------------------------------

    //-----------------------------------------------------------------------------------------------
    // 礼物流水
    //-----------------------------------------------------------------------------------------------

    @GET("/api/live_gift/streamer_record/")
    fun streamerRecord(
        @Query(value = "offset") offset: Int,
        @Query(value = "limit") limit: Int,
        @Query(value = "types") types: List<Int>?
    ): Observable<GiftRecordResult>

    /**
     * 奖励
     */
    @GET("/api/live_gift/streamer_reward_record/")
    fun streamerRewardRecord(
        @Query(value = "offset") offset: Int,
        @Query(value = "limit") limit: Int,
        @Query(value = "types") types: List<Int>?
    ): Observable<GiftRecordResult>
    //-----------------------------------------------------------------------------------------------

    /**
     * 获取主播薪酬角色
     */
    @POST("/api/live_gift/salary_role/")
    fun salaryRole(): Observable<LiveGiftSalaryRoleRsp>
    //-----------------------------------------------------------------------------------------------

    //-----------------------------------------------------------------------------------------------
    // 底薪信息
    //-----------------------------------------------------------------------------------------------

    /**
     * 获取底薪状态
     */
    @POST("/api/live_gift/streamer_salary_status/")
    fun streamerSalaryStatus(): Observable<LiveGiftStreamerSalaryStatus>

    //-----------------------------------------------------------------------------------------------
    // 底薪流水
    //-----------------------------------------------------------------------------------------------

    @GET("/api/live_gift/streamer_income_record/")
    fun streamerIncomeRecord(
        @Query(value = "offset") offset: Int,
        @Query(value = "limit") limit: Int,
        @Query(value = "types") types: List<Int>?
    ): Observable<GiftRecordResult>
    //-----------------------------------------------------------------------------------------------
}
