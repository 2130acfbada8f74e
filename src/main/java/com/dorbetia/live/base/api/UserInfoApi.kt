/*
 * Retrofit calls, returning RxJava Observables, for account profile edits and the review status of
 * account fields.
 */
package com.dorbetia.live.base.api

import com.dorbetia.live.base.bean.account.AccountFieldItem
import com.dorbetia.live.base.bean.account.AccountModify
import com.dorbetia.live.base.bean.account.ModifyArea
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.live.http.Data

interface UserInfoApi {

    /**
     * Every field defaults to null, and Retrofit drops null query parameters, so a call sends only
     * the fields being changed.
     */
    @GET("/api/account/modify/")
    fun modifyInfo(
        @Query("icon") avatarUrl: String? = null,
        @Query("background") background: String? = null,
        @Query("nickname") nickname: String? = null,
        @Query("sex") sex: Int? = null,
        @Query("born") born: String? = null,
        @Query("area") area: ModifyArea? = null,
        @Query("notice") notice: String? = null,
    ): Observable<AccountModify>

    /**
     * Each list element becomes a repeated field_types query parameter.
     */
    @Data("items")
    @GET("/api/account/get_check_status/")
    fun getCheckStatus(
        @Query("field_types") field_types: List<Int>
    ): Observable<List<AccountFieldItem>>
}
