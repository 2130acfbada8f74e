/*
 * Declares the account-binding and agreement requests. queryBind is a POST that carries type in
 * the query string rather than a form body. bind posts type and content, and Retrofit omits
 * content when it is null. agree posts the agreement name with an is_cancel flag, and isAgree
 * reads a Boolean back under the key "result".
 */
package com.dorbetia.live.push.api

import com.dorbetia.live.push.bean.account.AccountBindInfo
import com.dorbetia.live.push.bean.account.BindAlipayContent
import com.dorbetia.live.push.bean.withdraw.AgreeResult
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.live.http.Data
import retrofit2.live.http.ListData
import retrofit2.live.http.Message

/**
 * Each call stands alone and returns an Observable with no shared state.
 */
interface StreamerAccountApi {
    /**
     * 查询绑定账户状态
     */
    @POST("/api/account/query_bind/")
    @ListData("items")
    fun queryBind(
        @Query("type") type: String
    ): Observable<List<AccountBindInfo>>

    /**
     * 绑定账户
     */
    @FormUrlEncoded
    @POST("/api/account/bind/")
    @Message
    fun bind(
        @Field("type") type: String,
        @Field("content") content: BindAlipayContent?,
    ): Observable<String>

    /**
     * 签署协议
     */
    @FormUrlEncoded
    @POST("/api/account/agree_agreement/")
    fun agree(
        @Field("name") name: String,
        @Field("is_cancel") is_cancel: Boolean
    ): Observable<AgreeResult>

    /**
     * 查询是否已签署协议
     */
    @Data("result")
    @GET("/api/account/agreement_status/")
    fun isAgree(
        @Query("name") name: String
    ): Observable<Boolean>
}
