/*
 * Declares the Retrofit endpoints for feedback, each returning an RxJava Observable: a
 * form-encoded submission, a status-filtered and paged query for feedback items, and a
 * form-encoded lookup of the reply to one feedback id.
 */
package com.dorbetia.feedback.api

import com.dorbetia.feedback.entity.FeedBackReplyResult
import com.dorbetia.feedback.entity.FeedbackItem
import com.dorbetia.feedback.entity.SysFeedbackRspMsg

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.live.http.Data

interface FeedBackApi {
    /**
     * Retrofit sends one "images" field per list element, and leaves out X-CLI-UT when it is null,
     * which is its default here.
     */
    @FormUrlEncoded
    @POST("/api/sys/feedback/")
    fun feedback(@Field("content") content: String,
                 @Field("contact") contact: String,
                 @Field("uuid") uuid: String,
                 @Field("images") images: List<String>,
                 @Field("device_info") deviceInfo: String,
                 @Header("X-CLI-UT") x_cli_ut: Int? = null
    ): Observable<SysFeedbackRspMsg>


    /**
     * 官方消息查询
     * @param status 状态 -1：全部 0：未回复  1：已回复未读 2：已回复已读  3：已回复
     *
     */
    @Data("items")
    @GET("/api/sys/feedback_query/")
    fun feedbackQuery(@Query("status") status: Int,
                      @Query("is_read_all") is_read_all: Boolean = false,
                      @Query("offset") offset: Int = 0,
                      @Query("limit") limit: Int = 100,
                      @Query("only_feedback") onlyFeedback: Boolean): Observable<List<FeedbackItem>>

    /**
     * The id travels as a POST form field, not as a query parameter.
     */
    @FormUrlEncoded
    @POST("/api/sys/get_feedback_reply/")
    fun getFeedbackReply(@Field("feedback_id")feedback_id: Int): Observable<FeedBackReplyResult>

}
