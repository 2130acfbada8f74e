/*
 * Declares the Retrofit endpoints for account work: creating and reading the account, profile
 * cards, following and blacklisting, paged follow, fans and blacklist lists, profile edits with
 * their review status, and privacy settings. Retrofit builds the implementation from the
 * annotations. Every method is a suspend function that sends one HTTP request and returns the
 * decoded body. Paths start with a slash, so they resolve against the host of the base URL and
 * replace any path that URL has.
 */
package com.dorbetia.weibo.api

import com.dorbetia.comm.ZpServerResult
import com.dorbetia.live.base.bean.EasemobItem
import com.dorbetia.comm.ZpEmpty
import com.dorbetia.weibo.bean.AccountModifyFieldItem
import com.dorbetia.weibo.bean.ConfigSettingsResult
import com.dorbetia.weibo.bean.ModifyHistoryResult
import com.dorbetia.weibo.bean.ModifyResult
import com.dorbetia.weibo.bean.WeiboAccountPageResult
import com.dorbetia.weibo.bean.WeiboBlacklistAccount
import com.dorbetia.weibo.bean.WeiboFollowResult
import com.dorbetia.weibo.bean.WeiboAccountCardResult
import com.dorbetia.weibo.bean.WeiboAccountInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.live.http.Data
import retrofit2.live.http.FullBody

interface AccountApi {
    @GET("/api/account/create/")
    @Data(value = "account_info")
    suspend fun create(): WeiboAccountInfo

    @GET("/api/account/easemob/")
    suspend fun getEasemob(): EasemobItem

    /**
     * Retrofit repeats field_types once per element, so listOf(1, 5) is sent as
     * field_types=1&field_types=5, and an empty list sends no parameter. Each returned item
     * carries a fieldType such as AccountFieldTypeEnum.ICON (5) and a status from
     * AccountFieldStatusEnum.
     */
    @GET("/api/account/get_check_status/")
    @Data(value = "items")
    suspend fun getCheckStatus(@Query(value = "field_types", encoded = false) fieldTypes: List<Int>): List<AccountModifyFieldItem>

    /**
     * This is the only method in this interface whose declared return type is the ZpServerResult
     * wrapper instead of a bare result bean.
     */
    @GET("/api/account/card/")
    @FullBody
    suspend fun getCard(@Query(value = "account_id") id: String): ZpServerResult<WeiboAccountCardResult>

    /**
     * 关注/取关
     */
    @FormUrlEncoded
    @POST("/api/account/follow/")
    suspend fun follow(
        @Field("account_id") accountId: String,
        @Field("is_cancel") isCancel: Boolean
    ): WeiboFollowResult

    /**
     * 关注/取关，带上关注来源
     */
    @FormUrlEncoded
    @POST("/api/account/follow/")
    suspend fun followCompat(
        @Field("account_id") accountId: String,
        @Field("is_cancel") isCancel: Boolean,
        @Field("from") from: String
    ): WeiboFollowResult

    /**
     * 拉黑/移除黑名单
     */
    @FormUrlEncoded
    @POST("/api/account/blacklist/")
    suspend fun blackAccount(
        @Field("account_id") accountId: String,
        @Field("is_cancel") isCancel: Boolean
    ): ZpEmpty

    /**
     * page and page_size are sent unchanged as query values, so the server decides which number
     * the first page has.
     */
    @GET("/api/account/follow_list/")
    suspend fun getFollowList(
        @Query("account_id") accountId: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): WeiboAccountPageResult<WeiboAccountInfo>

    @GET("/api/account/fans_list/")
    suspend fun getFansList(
        @Query("account_id") accountId: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): WeiboAccountPageResult<WeiboAccountInfo>

    /**
     * Unlike the follow and fans lists, it takes no account_id, and its items are
     * WeiboBlacklistAccount rather than WeiboAccountInfo.
     */
    @GET("/api/account/my_blacklist/")
    suspend fun getMyBlacklist(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): WeiboAccountPageResult<WeiboBlacklistAccount>

    /**
     * Only the fields that are not null are sent.
     */
    @FormUrlEncoded
    @POST("/api/account/modify/")
    suspend fun modify(
        @Field("born") born: String?,
        @Field("sex") sex: Int?,
        @Field("icon") icon: String?,
        @Field("nickname") nickname: String?,
        @Field("area") area: String?
    ): ModifyResult

    @GET("/api/account/settings/")
    suspend fun getSettings(): ConfigSettingsResult

    /**
     * It has the same result type as getSettings but is queried for the given account_id; flags
     * missing from the response stay false through the ConfigSettingsResult defaults.
     */
    @GET("/api/account/account_settings/")
    suspend fun getAccountSettings(@Query("account_id") accountId: String): ConfigSettingsResult

    /**
     * setting is one of AccountSettingEnum.setting.
     */
    @FormUrlEncoded
    @POST("/api/account/modify_setting/")
    suspend fun modifySetting(
        @Field("setting") setting: Int,
        @Field("is_open") isOpen: Boolean
    ): ZpEmpty

    @GET("/api/account/modify_history/")
    suspend fun getModifyHistory(): ModifyHistoryResult
}
