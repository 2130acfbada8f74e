/*
 * Declares one Retrofit GET to a fixed-IP HTTP endpoint that takes a host name and maps the full
 * response body to AliyunDns.
 */
package com.dorbetia.live.base.api

import com.dorbetia.live.base.bean.sys.AliyunDns
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.live.http.FullBody

interface AliyunApi {

    @FullBody
    @GET("http://203.107.1.33/YOUR_ACCOUNT_ID/d")
    fun getAliyunDns(@Query("host") host: String): Observable<AliyunDns>
}
