package com.dorbetia.live.api

import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.bean.search.SearchAccountsResult
import com.dorbetia.live.bean.search.SearchRoomsResult
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.live.http.ListData

interface SearchApi {

    /**
     * 搜索用户，按 offset/limit 分页
     */
    @GET("/api/account/search/")
    fun searchUser(
        @Query("keyword") keyword: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Observable<SearchAccountsResult>

    /**
     * 搜索房间，按 offset/limit 分页
     */
    @GET("/api/search/search_rooms/")
    fun searchRooms(
        @Query("keyword") keyword: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Observable<SearchRoomsResult>

    /**
     * 热搜词
     */
    @GET("/api/search/live_hot_words/")
    @ListData("words")
    fun hotWords(): Observable<List<String>>

    /**
     * 推荐房间
     */
    @GET("/api/live_room/recommend/")
    @ListData("items")
    fun searchRecommend(@Query("limit") limit: Int): Observable<List<Room>>
}
