/*
 * Declares a single parameterless Retrofit GET that emits the streamer withdrawal status through
 * an RxJava Observable.
 */
package com.dorbetia.live.home.api

import com.dorbetia.live.home.bean.WithdrawStatus

import io.reactivex.Observable

import retrofit2.http.GET

interface WithdrawApi {
    /**
     * 查询主播提现状态
     */
    @GET("/api/live_gift/streamer_withdraw_status/")
    fun queryWithdrawStatus(): Observable<WithdrawStatus>
}
