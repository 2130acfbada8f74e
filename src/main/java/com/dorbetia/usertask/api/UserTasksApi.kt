/*
 * Declares the Retrofit endpoints for the live-task and coin-store features, and every call
 * returns an RxJava Observable. Task calls cover listing, attendance, receiving a reward,
 * receiving all rewards and reporting task progress. Store calls cover goods, buying and paged
 * coin records. Callers build an implementation through Retrofit and subscribe to run each
 * request.
 */
package com.dorbetia.usertask.api

import com.dorbetia.usertask.bean.CoinRecordMsg
import com.dorbetia.usertask.bean.LiveTaskReceiveRecord
import com.dorbetia.usertask.bean.ReceiveAllCoinMsg
import com.dorbetia.usertask.bean.ReceiveTaskMsg
import com.dorbetia.usertask.bean.StoreGoodsMsg
import com.dorbetia.usertask.bean.UserTaskAccountMsg
import com.dorbetia.usertask.bean.UserTaskAttendResult
import com.dorbetia.usertask.bean.UserTaskMsg
import com.dorbetia.usertask.bean.UserTaskStatus
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.live.http.Data
import retrofit2.live.http.ListData

interface UserTasksApi {
    @GET("/api/live_task/task_list/")
    fun getTaskList(
        @Query("is_notice_on") isNoticeOn: Boolean,
    ): Observable<UserTaskMsg>

    @GET("/api/account/my_balance/")
    fun getMyBalance(): Observable<UserTaskAccountMsg>

    /**
     * Pages with offset and limit, and also passes a last_timestamp cursor from the caller.
     */
    @GET("/api/live_task/received_task_records/")
    @ListData("records")
    fun getTaskReceiveRecord(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("last_timestamp") lastTimestamp: Long,
    ): Observable<List<LiveTaskReceiveRecord>>

    /**
     * This call and both notify calls take the same task_id, ts and sign trio, which the caller
     * must compute. The optional data is left out of the query when it is null, as Retrofit drops
     * null query values.
     */
    @GET("/api/live_task/receive_task/")
    fun receiveTask(
        @Query("task_id") taskId: Int,
        @Query("ts") timestamp: Int,
        @Query("sign") sign: String,
        @Query("data") data: String? = null,
    ): Observable<ReceiveTaskMsg>

    @GET("/api/live_task/query_attendance/")
    fun queryAttendance(): Observable<UserTaskStatus>

    @GET("/api/live_task/attend/")
    fun attend(): Observable<UserTaskAttendResult>

    /**
     * Reports that a task has been done; the Boolean comes back under the "is_succ" name given to
     * the Data annotation.
     */
    @GET("/api/live_task/do_task/")
    @Data("is_succ")
    fun notifyDoTask(
        @Query("task_id") taskId: Int,
        @Query("ts") timestamp: Int,
        @Query("sign") sign: String,
        @Query("data") data: String? = null
    ): Observable<@JvmSuppressWildcards Boolean>

    @GET("/api/live_task/finish_task/")
    @Data("is_succ")
    fun notifyFinishTask(
        @Query("task_id") taskId: Int,
        @Query("ts") timestamp: Int,
        @Query("sign") sign: String,
        @Query("data") data: String? = null
    ): Observable<@JvmSuppressWildcards Boolean>

    @GET("/api/live_coin_store/goods/")
    fun getGoods(): Observable<StoreGoodsMsg>

    /**
     * The response type is Any, so callers get no typed body from a purchase.
     */
    @GET("/api/live_coin_store/buy/")
    fun buyGoods(
        @Query("good_id") goodId: Int
    ): Observable<Any>

    @GET("/api/live_task/receive_all_tasks/")
    fun receiveAllTasks(): Observable<ReceiveAllCoinMsg>

    /**
     * flow_type chooses which coin records are returned, and offset and limit page them.
     */
    @GET("/api/live_coin_store/coin_records/")
    fun getCoinRecords(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("flow_type") flowType: Int,
    ): Observable<CoinRecordMsg>
}
