/*
 * Retrofit endpoints that add a user to a blacklist, remove one by id, and page through the list.
 * Each call returns an RxJava Observable that performs the request once it is subscribed.
 */
package com.dorbetia.live.api

import com.dorbetia.live.bean.QueryBlockListResult
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface BlockApi {

    // 加入黑名单
    @GET("/api/im/add_rongyun_blacklist/")
    fun blockUser(
        @Query("black_user_id") userId: String, // 被加入黑名单的User id
    ): Observable<Any>

    // 移除黑名单
    @GET("/api/im/remove_rongyun_blacklist/")
    fun removeBlock(
        @Query("black_user_id") userId: String, // 移除黑名单的User id
    ): Observable<Any>

    // 黑名单列表
    @GET("/api/im/get_rongyun_blacklist/")
    fun queryBlockList(
        @Query("page_index") pageIndex: Int = 0,
        @Query("page_size") pageSize: Int,
    ): Observable<QueryBlockListResult>

}
