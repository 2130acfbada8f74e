/*
 * Coroutine Retrofit calls for a live room's wish list: reading it, turning it on or off with a
 * chosen wish, switching wishes and reading support info. Each suspends and returns the server
 * result wrapper. setWishList yields an empty payload, so only the wrapper itself carries
 * information.
 */
package com.dorbetia.live.api

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpServerResult
import com.dorbetia.live.bean.wishlist.ChangeWishRsp
import com.dorbetia.live.bean.wishlist.QueryWishSupportInfoRsp
import com.dorbetia.live.bean.wishlist.WishRsp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface WishListApi {
    // 查询直播间愿望单
    @GET("/api/live_room/query_wish_info/")
    suspend fun queryWishInfo(
        @Query("room_id") roomId: Int,
    ): ZpServerResult<WishRsp>

    // 设置直播间愿望单值
    @FormUrlEncoded
    @POST("/api/live_room/set_wish_list/")
    suspend fun setWishList(
        @Field("is_open") isOpen: Boolean,
        @Field("wish_id") wishId: Int,
    ): ZpServerResult<ZpEmpty>

    // 切换愿望单
    @GET("/api/live_room/change_wish/")
    suspend fun changeWish(
        @Query("wish_id") wishId: Int,
    ): ZpServerResult<ChangeWishRsp>

    /**
     * Keyed by room like queryWishInfo, but returns the support details instead.
     */
    @GET("/api/live_room/query_wish_support_info/")
    suspend fun queryWishSupportInfo(
        @Query("room_id") roomId: Int,
    ): ZpServerResult<QueryWishSupportInfoRsp>
}
