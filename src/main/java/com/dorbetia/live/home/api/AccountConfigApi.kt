/*
 * Retrofit GET calls, returned as RxJava Observables, that read the account configuration or
 * change one of its settings.
 */
package com.dorbetia.live.home.api

import com.dorbetia.live.home.bean.AccountConfigItem
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface AccountConfigApi {
    /**
     * type takes an AccountConfigItem.AccountConfigTypEnum code.
     */
    @GET("/api/account/modify_config/")
    fun modifyConfig(@Query("typ") type: Int, @Query("value") value: String): Observable<Any>
    @GET("/api/account/config/")
    fun getAccountConfig(): Observable<AccountConfigItem>
}
