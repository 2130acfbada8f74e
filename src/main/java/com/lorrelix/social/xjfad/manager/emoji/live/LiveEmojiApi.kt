/*
 * Declares the Retrofit suspend endpoints for chat emojis: fetching all packages, paged collected
 * and shared lists, and posting shares, deletions and a new order. getShareList and the three POST
 * calls return a ZpServerResult wrapper; the POST calls send form-encoded fields.
 */
package com.lorrelix.social.xjfad.manager.emoji.live

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpServerResult
import com.dorbetia.live.base.network.bean.ApiItem
import com.dorbetia.live.base.network.bean.ApiList
import com.lorrelix.social.xjfad.api.ImEmojiAddShareEmojiRsp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.live.http.FullBody

interface LiveEmojiApi {

    /**
     * 获取表情列表
     */
    @GET("/api/im_emoji/get_list/")
    suspend fun getGifList(): ApiList<ImEmojiPackageItem>

    /**
     * 获取收藏的gif表情
     */
    @GET("/api/im_emoji/get_collect_list/")
    suspend fun getCollectList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): ApiItem<ImEmojiPackageItem>

    /**
     * 获取分享的gif表情
     * @param category 分类ID，1:热门，2:最新
     */
    @GET("/api/im_emoji/get_share_list/")
    @FullBody
    suspend fun getShareList(
        @Query("category") category: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): ZpServerResult<ApiItem<ImEmojiPackageItem>>

    /**
     * Retrofit sends each URL as its own repeated urls form field.
     */
    @FormUrlEncoded
    @POST("/api/im_emoji/add_share_emoji/")
    @FullBody
    suspend fun addShareEmoji(@Field("urls") urls: List<String>): ZpServerResult<ImEmojiAddShareEmojiRsp>

    /**
     * Each tag goes as its own repeated tags form field.
     */
    @FormUrlEncoded
    @POST("/api/im_emoji/delete/")
    @FullBody
    suspend fun deleteGif(@Field("tags") tags: List<String>): ZpServerResult<ZpEmpty>

    /**
     * The tags are sent in list order, so callers pass them in the order they want.
     */
    @FormUrlEncoded
    @POST("/api/im_emoji/set_sort/")
    @FullBody
    suspend fun setSort(@Field("tags") tags: List<String>): ZpServerResult<ZpEmpty>
}
