/*
 * Declares Retrofit endpoints for the account profile: editing profile fields, checking the review
 * status of chosen field types, reading the modification history and fetching compliance data. All
 * of them return RxJava Observables except the compliance query, which is a suspend call.
 */
package com.dorbetia.setting.api

import com.dorbetia.live.base.bean.account.AccountFieldItem
import com.dorbetia.live.base.bean.account.AccountModify
import com.dorbetia.live.base.bean.account.ModifyArea
import com.dorbetia.setting.bean.account.AccountModifyHistory
import com.dorbetia.setting.bean.account.ComplianceGatherResult

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.live.http.Data

interface AccountApi {

    /**
     * Every parameter defaults to null, and Retrofit leaves out null query parameters, so a caller
     * sends only the fields it sets; for example, modifyInfo(nickname = "x") sends just nickname.
     */
    @GET("/api/account/modify/")
    fun modifyInfo(
        @Query("icon") avatarUrl: String? = null,
        @Query("nickname") nickname: String? = null,
        @Query("sex") sex: Int? = null,
        @Query("born") born: String? = null,
        @Query("area") area: ModifyArea? = null,
        @Query("notice") notice: String? = null
    ): Observable<AccountModify>

    /**
     * 获取修改状态
     */
    @Data("items")
    @GET("/api/account/get_check_status/")
    fun getCheckStatus(
        @Query("field_types") field_types: List<Int>
    ): Observable<List<AccountFieldItem>>

    @GET("/api/account/modify_history/")
    fun queryModifyHistory(): Observable<AccountModifyHistory>


    /**
     * 合规相关的数据
     */
    @GET("/api/account/query_compliance_gather/")
    suspend fun queryComplianceGather(
        @Query("type") type: Int,
        @Query("period") period: Int
    ): ComplianceGatherResult
}
