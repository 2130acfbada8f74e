/*
 * Declares Retrofit suspend endpoints for decoration items: two GET calls return a
 * DecorationItemsResult for the store and the decoration centre, and form-encoded POSTs switch or
 * buy a decoration by type and id. The type field uses the same 1 and 2 codes as DecorationType.
 * The update and change calls return Any, so callers get no typed body.
 */
package com.dorbetia.honour.decoration.api

import com.dorbetia.honour.decoration.bean.DecorationItemsResult
import com.dorbetia.live.base.bean.account.AccountDiamondItem
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.live.http.Data

interface HonourApi {
    /**
     * 商店礼物墙
     */
    @GET( "/api/account/decoration_store/")
    suspend fun getDecorationStoreItems(): DecorationItemsResult

    /**
     * 装扮中心
     */
    @GET( "/api/account/decoration/")
    suspend fun getDecorationCenterItems(): DecorationItemsResult

    /**
     * Unlike the decoration POSTs, this switches a car through a GET request with car_id as a
     * query parameter.
     */
    @GET ("/api/noble/change_car/")
    suspend fun changeCar(
        @Query("car_id") carId: Int
    ): Any

    /**
     * 通用装饰切换
     */
    @FormUrlEncoded
    @POST("/api/account/decoration_update/")
    suspend fun updateDecorationCenterItem(
        @Field("decoration_type") type: Int, // 1.入场 2.头饰
        @Field("id") id: Int,
        @Field("op_type") opType: Int,
    ): Any


    /**
     * 装饰购买
     */
    @FormUrlEncoded
    @POST("/api/account/decoration_buy/")
    @Data("account_info")
    suspend fun buyDecoration(
        @Field("decoration_type") type: Int, // 1.入场 2.头饰
        @Field("id") id: Int,
    ): AccountDiamondItem
}
