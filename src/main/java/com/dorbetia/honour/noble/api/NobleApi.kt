/*
 * Declares the Retrofit endpoints for the noble feature: loading the tier list, paying for a tier
 * with diamonds, and creating a payment order. All three return an RxJava Observable.
 */
package com.dorbetia.honour.noble.api

import com.dorbetia.honour.noble.bean.NobleDiamondPayResult
import com.dorbetia.honour.noble.bean.NobleInfoItem
import com.dorbetia.honour.noble.bean.NobleOrder
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.live.http.Data
import retrofit2.live.http.ListData

/**
 * 王族接口
 */
interface NobleApi {
    /**
     * Sends is_entire=false unless the caller passes true.
     */
    @GET("/api/noble/info/")
    @ListData("items")
    fun info(
        @Query("is_entire") isEntire: Boolean = false
    ): Observable<List<NobleInfoItem>>

    /**
     * Both ids are required form fields. The reply carries the updated account and the diamond
     * count before payment.
     */
    @FormUrlEncoded
    @POST("/api/noble/buy_by_diamonds/")
    fun buyByDiamonds(
        @Field("pay_id") payId: Int,
        @Field("room_id") roomId: Int,
    ): Observable<NobleDiamondPayResult>

    /**
     * Retrofit leaves out a null room_id field. extra_data defaults to the JSON text "{}".
     */
    @FormUrlEncoded
    @POST("/api/order/create_noble_order/")
    @Data("item")
    fun createNobleOrder(
        @Field("pay_id") pay_id: Int,
        @Field("room_id") room_id: Int? = null,
        @Field("extra_data") extra_data: String = "{}"
    ): Observable<NobleOrder>
}
