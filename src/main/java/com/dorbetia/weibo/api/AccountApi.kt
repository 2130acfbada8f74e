package com.dorbetia.weibo.api

import com.dorbetia.comm.ZpServerResult
import com.dorbetia.live.base.bean.EasemobItem
import com.dorbetia.weibo.bean.AccountModifyFieldItem
import com.dorbetia.weibo.bean.WeiboAccountCardResult
import com.dorbetia.weibo.bean.WeiboAccountInfo
import retrofit2.http.GET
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
     * Each id in fieldTypes goes out as its own field_types query parameter.
     * AccountFieldTypeEnum.ICON is one such id.
     */
    @GET("/api/account/get_check_status/")
    @Data(value = "items")
    suspend fun getCheckStatus(@Query(value = "field_types", encoded = false) fieldTypes: List<Int>): List<AccountModifyFieldItem>

    /**
     * Returns the whole ZpServerResult wrapper instead of bare data, so callers handle its status
     * themselves.
     */
    @GET("/api/account/card/")
    @FullBody
    suspend fun getCard(@Query(value = "account_id") id: String): ZpServerResult<WeiboAccountCardResult>
}
