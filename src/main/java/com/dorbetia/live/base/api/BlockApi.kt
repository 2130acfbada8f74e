package com.dorbetia.live.base.api

import com.dorbetia.live.base.entity.QueryBlockListResult

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 黑名单接口
 */
public interface BlockApi {

    /**
     * 请求拉黑
     */
    @GET("/api/im/add_rongyun_blacklist/")
    fun blockUser(@Query("black_user_id") userId: String): Observable<Any>

    /**
     * 请求黑名单列表
     */
    @GET("/api/im/get_rongyun_blacklist/")
    fun queryBlockList(
        @Query("page_index") pageIndex: Int = 0,
        @Query("page_size") pageSize: Int
    ): Observable<QueryBlockListResult>

    /**
     * 请求取消拉黑
     * /api/im/remove_rongyun_blacklist/
     */
    @GET("/api/im/remove_rongyun_blacklist/")
    fun removeBlock(@Query("black_user_id") userId: String): Observable<Any>

}
