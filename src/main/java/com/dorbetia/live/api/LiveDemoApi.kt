/*
 * Suspend variants of the room join and category-room requests, which return bodies directly. The
 * official methods use absolute URLs, which Retrofit sends to that host whatever the client's base
 * URL is, while join resolves its path against the base URL.
 */
package com.dorbetia.live.api

import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.home.bean.CategoryRoomsResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LiveDemoApi {
    @FormUrlEncoded
    @POST("/api/live_room/join/")
    suspend fun join(
        @Field("room_id") roomId: Int,
        @Field("format") format: String = ".flv"
    ): RoomDetail

    @FormUrlEncoded
    @POST("https://official-host.example/api/live_room/join/")
    suspend fun officialJoin(
        @Field("room_id") roomId: Int,
        @Field("format") format: String = ".flv"
    ): RoomDetail

    /**
     * version defaults to 1 here, unlike categoryRooms in LiveApi.
     */
    @GET("https://official-host.example/api/live_room/category_rooms/")
    suspend fun officialCategoryRooms(
        @Query("category") category: Int,
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 100,
        @Query("version") version: Int = 1,
        @Query("include_planb") includePlanB: Boolean = true
    ): CategoryRoomsResult
}
