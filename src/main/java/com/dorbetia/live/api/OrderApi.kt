/*
 * Declares the Retrofit endpoints for buying: reading the diamond rule and the list of pay
 * options, creating an order from a pay id or a custom price, creating QR-code orders in the same
 * two ways, and querying an order by id. The create calls are form-encoded POSTs that return
 * RxJava Observables. Their Kotlin default arguments apply only to callers written in Kotlin.
 */
package com.dorbetia.live.api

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

    /**
     * Retrofit leaves a null coupon out of the form body entirely.
     */
    @POST("/api/order/create_live_pay_order/")
    @FormUrlEncoded
    fun createCashOrder(
        @Field("pay_id") pay_id: Int,
        @Field("coupon") coupon: String? = null,
        @Field("extra_data") extraData: String = ""
    ): Observable<BuyDiamondItem>

    @POST("/api/order/create_live_customed_price_order/")
    @FormUrlEncoded
    fun createCustomOrder(
        @Field("price") price: Int,
        @Field("coupon") coupon: String? = null,
        @Field("buy_directly") buyDirectly: Boolean,
        @Field("extra_data") extraData: String = ""
    ): Observable<BuyDiamondItem>

    /**
     * Unlike the other create calls, this one defaults extra_data to "{}" rather than an empty
     * string.
     */
    @POST("/api/order/create_friend_pay_live_order/")
    @FormUrlEncoded
    fun createPayQrCode(
        @Field("pay_id") pay_id: Int,
        @Field("extra_data") extraData: String = "{}"
    ): Observable<PayQrCodeItem>

    @POST("/api/order/create_friend_pay_live_customed_order/")
    @FormUrlEncoded
    fun createCustomPayQrCode(
        @Field("price") price: Int,
        @Field("extra_data") extraData: String = ""
    ): Observable<PayQrCodeItem>

    @POST("/api/recharge/query_order/")
    @FormUrlEncoded
    fun rechargeQueryOrder(@Field("order_id") orderId: String): Observable<PayQueryOrderRsp>

}
