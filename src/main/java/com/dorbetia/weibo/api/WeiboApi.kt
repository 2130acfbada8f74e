package com.dorbetia.weibo.api

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpServerResult
import com.dorbetia.live.base.bean.sys.IPResult
import com.dorbetia.weibo.bean.CommentResult
import com.dorbetia.weibo.bean.LocationAroundResult
import com.dorbetia.weibo.bean.RelateWeiboResult
import com.dorbetia.weibo.bean.SendWeiboResult
import com.dorbetia.weibo.bean.WeiboCommentResult
import com.dorbetia.weibo.bean.WeiboEmpty
import com.dorbetia.weibo.bean.WeiboListResult
import com.dorbetia.weibo.bean.WeiboPreSendWeiboResult
import com.dorbetia.weibo.bean.WeiboQueryListResult
import com.dorbetia.weibo.bean.WeiboSubCommentResult
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.live.http.Data
import retrofit2.live.http.FullBody
import retrofit2.live.http.ListData

/**
 * 微博相关接口
 *
 */
interface WeiboApi {

    /**
     * 获取IP信息
     */
    @GET("https://ip-service.example/api/sys/ip/")
    fun ip(): Observable<IPResult>

    /**
     * 设备信息
     */
    @GET("/api/sys/device_info/")
    @Data(value = "is_new")
    suspend fun checkDeviceInfo(): Boolean

    /**
     * 检查网址是否安全
     */
    @GET("/api/sys/check_link/")
    @Data("is_allow")
    suspend fun checkLink(
        @Query("account_id") accountId: String,
        @Query("link") link: String): Boolean

    /**
     * 检查图片是否安全
     */
    @FormUrlEncoded
    @POST("/api/weibo/check_images/")
    @ListData("images_status")
    suspend fun checkImages(@Field("images") images: List<String>): List<Boolean>

    /**
     * 搜索
     */
    @GET("/api/weibo/around/")
    suspend fun around(
        @Query(value = "latitude") latitude: Double,
        @Query(value = "longitude") longitude: Double,
        @Query(value = "location_type") locationType: Int,
        @Query(value = "keywords") keywords: String? = null,
        @Query(value = "offset") offset: Int = 20,
        @Query(value = "page") page: Int?,
    ): LocationAroundResult

    /**
     * 发送评论
     */
    @FormUrlEncoded
    @POST("/api/weibo/comment/")
    suspend fun comment(@Field("weibo_id") weiboId: Long,
           @Field("content") content: String,
           @Field("parent_comment_id") parentCommentId: Long
    ): CommentResult

    /**
     * 评论赞
     */
    @FormUrlEncoded
    @POST("/api/weibo/like_weibo_comment/")
    suspend fun likeWeiboComment(
        @Field("comment_id") commendId: Long,
        @Field("is_cancel") isCancel: Boolean
    ): Any

    /**
     * 删除微博评论
     */
    @FormUrlEncoded
    @POST("/api/weibo/delete_weibo_comment/")
    suspend fun deleteWeiboComment(
        @Field("weibo_comment_id") commendId: Long,
    ): Any

    /**
     * 评论列表
     */
    @GET("/api/weibo/comment_list/")
    suspend fun getCommentList(@Query(value = "weibo_id") weiboId: Long,
                                 @Query(value = "offset") offset: Int,
                                 @Query(value = "limit") pageSize: Int,): WeiboCommentResult

    /**
     * 评论列表-评论
     */
    @GET("/api/weibo/comment_comment_list/")
    suspend fun getCommentCommentList(@Query(value = "comment_id") commentId: Long,
                               @Query(value = "offset") offset: Int,
                               @Query(value = "limit") pageSize: Int,): WeiboSubCommentResult

    /**
     * 获取微博
     */
    @GET("/api/account/weibo_list/")
    suspend fun getWeiboList(@Query(value = "account_id") id: String,
                               @Query(value = "page") page: Int,
                               @Query(value = "page_size") pageSize: Int,
    ): WeiboListResult

    /**
     * 更新上报
     */
    @POST("/api/distribute/hot_timeline_read/")
    @FormUrlEncoded
    suspend fun hotTimelineRead(@Field("id") id: Long)

    /**
     * 关注时间线
     */
    @GET("/api/distribute/follow_timeline/")
    suspend fun getFollowTimeline(
                                   @Query(value = "page") page: Int,
                                   @Query(value = "page_size") pageSize: Int,
    ): WeiboListResult

    /**
     * 发现时间线
     */
    @GET("/api/distribute/hot_timeline_query/")
    suspend fun getHotTimelineQuery(
                              @Query(value = "query_token") token: String,
                              @Query(value = "page_size") pageSize: Int,
    ): WeiboQueryListResult

    /**
     * 相关微博时间线
     */
    @GET("/api/distribute/relate_weibo_timeline/")
    suspend fun getRelateWeibos(
                                   @Query(value = "page") page: Int,
                                   @Query(value = "page_size") pageSize: Int,
    ): RelateWeiboResult

    /**
     * 发布微博
     */
    @FormUrlEncoded
    @POST("/api/weibo/send_weibo/")
    suspend fun sendWeibo(@Field("images") images: List<String>,
                          @Field("content") content: String? = null,
                          @Field("location") location: String? = null,
                          @Field("longitude") longitude: String? = null,
                          @Field("latitude") latitude: String? = null
    ): SendWeiboResult

    /**
     * 发布微博前检查
     */
    @GET("/api/weibo/pre_send_weibo/")
    @FullBody
    suspend fun preSendWeibo(): ZpServerResult<WeiboPreSendWeiboResult>

    /**
     * 删除微博
     */
    @FormUrlEncoded
    @POST("/api/weibo/delete_weibo/")
    suspend fun deleteWeibo(@Field("weibo_id") weiboId: Long): Any

    /**
     * 赞微博
     */
    @FormUrlEncoded
    @POST("/api/weibo/like_weibo/")
    suspend fun likeWeibo(@Field("weibo_id") weiboId: Long, @Field("is_cancel") isCancel: Boolean): Any

    /**
     * 评论
     */
    @FormUrlEncoded
    @POST("/api/weibo/pre_comment/")
    suspend fun preComment(@Field("weibo_id") weiboId: Long): ZpServerResult<WeiboEmpty>

    /**
     * 设置时间线已读
     */
    @GET("/api/distribute/set_timeline_read/")
    @FullBody
    suspend fun setTimelineRead(): ZpServerResult<ZpEmpty>
}
