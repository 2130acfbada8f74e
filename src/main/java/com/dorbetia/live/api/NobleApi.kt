package com.dorbetia.live.api

import com.dorbetia.live.bean.noble.NobleDiamondPayResult
import com.dorbetia.live.bean.noble.NobleInfoItem
import com.dorbetia.live.bean.noble.NobleOrder

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.live.http.Data
import retrofit2.live.http.ListData

/**
 * 贵族相关接口
 */
interface NobleApi {
    /**
     * 获取贵族信息
     *
     * @param is_entire 是否获取完整的贵族信息（默认 false）
     */
    @ListData("items")
    @GET("/api/noble/info/")
    fun info(
        @Query("is_entire") is_entire: Boolean = false,
    ): Observable<MutableList<NobleInfoItem>>

    /**
     * 创建贵族订单
     *
     * @param pay_id 贵族商品ID
     * @param room_id 房间id（可选）
     * @param extra_data 额外数据（可选，默认为 "{}"）
     */
    @FormUrlEncoded
    @Data("item")
    @POST("/api/order/create_noble_order/")
    fun createNobleOrder(
        @Field("pay_id") pay_id: Int,
        @Field("room_id") room_id: Int? = null,
        @Field("extra_data") extra_data: String = "{}"
    ): Observable<NobleOrder>

    /**
     * 钻石购买贵族卡
     *
     * @param payId 贵族商品ID
     * @param roomId 房间id
     */
    @FormUrlEncoded
    @POST("/api/noble/buy_by_diamonds/")
    fun buyByDiamonds(
        @Field("pay_id") payId: Int,
        @Field("room_id") roomId: Int,
    ): Observable<NobleDiamondPayResult>
}
