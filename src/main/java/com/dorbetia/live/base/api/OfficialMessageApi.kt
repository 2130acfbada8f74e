/*
 * Retrofit endpoints for official notice messages, all returning RxJava Observables. They fetch a
 * page of messages, mark chosen ids or all as read, fetch status and delete one message. Every
 * call carries an app value.
 */
package com.dorbetia.live.base.api

import com.dorbetia.live.base.entity.OfficialMessage
import com.dorbetia.live.base.entity.OfficialMessageStatusEntity
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.live.http.Data

interface OfficialMessageApi {
    /**
     * Paging uses offset and limit together with last_timestamp.
     */
    @GET("/api/notice/official_message/")
    @Data("items")
    fun getOfficialMessages(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("last_timestamp") lastTimestamp: Long,
        @Query("app") app: String
    ): Observable<List<OfficialMessage>>

    /**
     * Retrofit sends a separate ids form field for each element of the list.
     */
    @POST("/api/notice/official_message_read/")
    @FormUrlEncoded
    fun officialMessageRead(
        @Field("ids") ids: List<Int>,
        @Field("app") app: String
    ): Observable<Any>

    @POST("/api/notice/official_message_read_all/")
    @FormUrlEncoded
    fun officialMessageReadAll(@Field("app") app: String): Observable<Any>

    @GET("/api/notice/official_message_status/")
    fun getOfficialMessageStatus(@Query("app") app: String): Observable<OfficialMessageStatusEntity>

    @POST("/api/notice/official_message_delete/")
    @FormUrlEncoded
    fun deleteOfficialMessage(@Field("id") id: Int, @Field("app") app: String): Observable<Unit>
}
