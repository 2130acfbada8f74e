/*
 * Retrofit declarations for the fan-club calls of a live room: claiming a gift, reading club
 * details and ranks, renaming, kicking, quitting and listing joined clubs. Each method only
 * describes an HTTP request and returns an RxJava Observable. The Observable sends the request
 * when it is subscribed to. The methods share nothing beyond the room and account ids the caller
 * passes in.
 */
package com.dorbetia.live.api

import com.dorbetia.live.bean.fans.FansClubDetail
import com.dorbetia.live.bean.fans.FansClubItem
import com.dorbetia.live.bean.fans.FansInfo
import com.dorbetia.live.bean.fans.FansRankMsg
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.live.http.ListData
import retrofit2.live.http.Message

interface LiveFansApi {

    /**
     * Holds the X-CLI-UT role value that this code uses for a streamer.
     */
    object XCliUT {
        const val STREAMER = 3
    }

    @FormUrlEncoded
    @POST("/api/live_fans/fetch_gift/")
    fun fetchGift(
        @Field("room_id") roomId: Int,
        @Field("gift_id") giftId: Int
    ): Observable<String>

    @GET("/api/live_fans/get_club/")
    fun getClub(@Query("room_id") room_id: Int): Observable<FansClubDetail>

    @GET("/api/live_fans/get/")
    fun getStreamerFansClub(): Observable<FansInfo>


    @FormUrlEncoded
    @POST("/api/live_fans/modify/")
    @Message
    fun modify(
        @Field("name") name: String,
    ): Observable<String>

    //踢出用户的粉丝团
    @GET("/api/live_fans/kick/")
    fun kick(
        @Query("account_id") accountId: String,
    ): Observable<Any>

    /**
     * Kotlin defaults apply only at call sites, so a call with no arguments asks for status 0 and
     * the first 100 clubs.
     */
    @GET("/api/live_fans/query_clubs/")
    @ListData("items")
    fun queryMyClubs(
        @Query("status") status: Int = 0,
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 100,
    ): Observable<List<FansClubItem>>

    //退出粉丝团的用户
    @GET("/api/live_fans/quit/")
    fun quit(
        @Query("room_id") roomId: Int,
    ): Observable<Any>



    @GET("/api/live_fans/get_rank_list/")
    fun getFansRankList(
        @Query("room_id") roomId: Int,
        @Query("type") type: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Observable<FansRankMsg>
}
