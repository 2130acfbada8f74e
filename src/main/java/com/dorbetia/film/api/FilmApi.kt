/*
 * Declares the suspending Retrofit endpoints for film detail, search, live-status, demand,
 * account, hot-word and collection-room calls. Every endpoint wraps its payload in ZpServerResult
 * and is marked @FullBody. The GET calls send their arguments as query parameters. The two POST
 * calls are form-encoded and send form fields.
 */
package com.dorbetia.film.api

import com.dorbetia.comm.ZpServerResult
import com.dorbetia.film.bean.CollectionRoomRsp
import com.dorbetia.film.bean.DemandFilmsRsp
import com.dorbetia.film.bean.DemandedFilmsRsp
import com.dorbetia.film.bean.FilmAccountRsp
import com.dorbetia.film.bean.FilmDetailRsp
import com.dorbetia.film.bean.FilmSearchRsp
import com.dorbetia.film.bean.SearchLiveHotWordsRsp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.live.http.FullBody

interface FilmApi {
    companion object {
        /**
         * Default page size for getFilm, so each search asks for 20 results unless the caller
         * passes another size.
         */
        const val SEARCH_FILM_SIZE = 20
    }

    @GET("/api/live_film/detail/")
    @FullBody
    suspend fun getFilmDetail(@Query("id") filmId: Long): ZpServerResult<FilmDetailRsp>

    /**
     * queryToken has no default and must always be passed. is_recommend and need_films are sent as
     * false unless set.
     */
    @GET("/api/live_film/search/")
    @FullBody
    suspend fun getFilm(
        @Query("keyword") keyword: String = "",
        @Query("query_token") queryToken: String,
        @Query("size") size: Int = SEARCH_FILM_SIZE,
        @Query("is_recommend") isRecommend: Boolean = false,
        @Query("need_films") needFilms: Boolean = false
    ): ZpServerResult<FilmSearchRsp>

    // 获取房间里正在直播的片
    @FormUrlEncoded
    @FullBody
    @POST("/api/live_film/demanded_films/")
    suspend fun getFilmLivingStatus(@Field("room_id") roomId: Int = 0): ZpServerResult<DemandedFilmsRsp>

    /**
     * Retrofit adds one films field per list element. is_append is sent as false unless the caller
     * sets it.
     */
    @FormUrlEncoded
    @FullBody
    @POST("/api/live_film/demand_films/")
    suspend fun filmLiving(
        @Field("films") films: List<Int>,
        @Field("is_append") isAppend: Boolean = false
    ): ZpServerResult<DemandFilmsRsp>

    @GET("/api/live_film/account/")
    @FullBody
    suspend fun getAccountInfo(@Query("film_account_id") accountId: String): ZpServerResult<FilmAccountRsp>

    /**
     * The type value is passed through to the server unchanged.
     */
    @GET("/api/search/live_hot_words/")
    @FullBody
    suspend fun getSearchLiveHotWords(@Query("type") type: Int): ZpServerResult<SearchLiveHotWordsRsp>

    /**
     * 获取搜索片合集，包含主播信息
     */
    @GET("/api/live_film/collection_rooms/")
    @FullBody
    suspend fun getCollectionRooms(@Query("id") id: Long,
                                   @Query("query_token") queryToken: String): ZpServerResult<CollectionRoomRsp>

}
