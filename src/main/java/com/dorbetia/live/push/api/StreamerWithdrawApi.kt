/*
 * Declares Retrofit endpoints for streamer withdrawals: paging withdrawal records, reading salary
 * status, checking punish status and posting a salary withdrawal. Each method returns an RxJava
 * Observable, so a request is sent only when a caller subscribes.
 */
package com.dorbetia.live.push.api

import com.dorbetia.live.push.bean.profit.SalaryStatus
import com.dorbetia.live.push.bean.withdraw.LiveGiftRecordSimpleItem
import com.dorbetia.live.push.bean.withdraw.StreamerWithdrawResultEnum
import com.dorbetia.live.push.bean.withdraw.WithdrawEmpty

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.live.http.ListData

interface StreamerWithdrawApi {
    /**
     * The defaults request offset 0 and limit 100, so a call with no arguments fetches the first
     * 100 records.
     */
    @ListData("items")
    @GET("/api/live_gift/streamer_withdraw_record/")
    fun withdrawRecord(
            @Query("offset") offset: Int = 0,
            @Query("limit") limit: Int = 100
    ): Observable<List<LiveGiftRecordSimpleItem>>

    /**
     * 提现工资准备接口
     */
    @GET("/api/live_gift/streamer_salary_status/")
    fun salaryStatus(): Observable<SalaryStatus>

    @FormUrlEncoded
    @POST("/api/live_gift/streamer_withdraw_salary/")
    fun withdrawSalary(@Field("money") money: Int): Observable<StreamerWithdrawResultEnum>

    /**
     * 提现主播资格检查
     */
    @GET("/api/live_gift/streamer_withdraw_punish_status/")
    fun checkWithdraw(): Observable<WithdrawEmpty>
}
