/*
 * Declares Retrofit endpoints, each returning an RxJava Observable, for the diamond purchase flow:
 * reading the buy rule and pay options, creating orders for a fixed pay_id or a custom price,
 * creating friend-pay QR codes in the same two forms, and querying an order by id. Nothing is sent
 * until the Observable is subscribed.
 */
package com.dorbetia.pay.api

import com.dorbetia.live.bean.buy.BuyDiamondItem
import com.dorbetia.live.bean.buy.DiamondRule
import com.dorbetia.live.bean.buy.PayInfoItem
import com.dorbetia.live.bean.buy.PayQrCodeItem
import com.dorbetia.live.bean.buy.PayQueryOrderRsp
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.live.http.ListData

interface OrderApi {
    @GET("/api/order/buy_diamond_rule/")
    fun buyDiamondRule(): Observable<DiamondRule>

    @GET("/api/order/live_pay_info_list/")
    @ListData("items")
    fun fetchPayInfo(): Observable<List<PayInfoItem>>

    @FormUrlEncoded
    @POST("/api/order/create_live_pay_order/")
    fun createCashOrder(
        @Field("pay_id") pay_id: Int,
        @Field("coupon") coupon: String? = null,
        @Field("extra_data") extraData: String = ""
    ): Observable<BuyDiamondItem>

    @FormUrlEncoded
    @POST("/api/order/create_live_customed_price_order/")
    fun createCustomOrder(
        @Field("price") price: Int,
        @Field("coupon") coupon: String? = null,
        @Field("buy_directly") buyDirectly: Boolean,
        @Field("extra_data") extraData: String = ""
    ): Observable<BuyDiamondItem>

    @FormUrlEncoded
    @POST("/api/order/create_friend_pay_live_order/")
    fun createPayQrCode(
        @Field("pay_id") pay_id: Int,
        @Field("extra_data") extraData: String = "{}"
    ): Observable<PayQrCodeItem>

    @FormUrlEncoded
    @POST("/api/order/create_friend_pay_live_customed_order/")
    fun createCustomPayQrCode(
        @Field("price") price: Int,
        @Field("extra_data") extraData: String = ""
    ): Observable<PayQrCodeItem>

    @FormUrlEncoded
    @POST("/api/recharge/query_order/")
    fun rechargeQueryOrder(
        @Field("order_id") orderId: String
    ): Observable<PayQueryOrderRsp>
}
