/*
 * Retrofit suspend endpoints list, add and remove entries in an IM blacklist, each sending open_id
 * and token. Listing passes query parameters, while adding and removing send form-encoded bodies
 * and return an empty result wrapper.
 */
package com.dorbetia.network.api

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpServerResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ImApi {
    /**
     * page_index and page_size pick which slice of the blacklist comes back.
     */
    @GET("/api/im/get_rongyun_blacklist/")
    suspend fun imGetRongyunBlacklist(
        @Query("open_id") openId: String,
        @Query("page_index") pageIndex: Int,
        @Query("page_size") pageSize: Int,
        @Query("token") token: String
    ): ZpServerResult<ImGetRongyunBlacklistRspMsg>

    @FormUrlEncoded
    @POST("/api/im/add_rongyun_blacklist/")
    suspend fun imAddRongyunBlacklist(
        @Field("black_user_id") blackUserId: String,
        @Field("open_id") openId: String,
        @Field("token") token: String,
    ): ZpServerResult<ZpEmpty>

    @FormUrlEncoded
    @POST("/api/im/remove_rongyun_blacklist/")
    suspend fun imRemoveRongyunBlacklist(
        @Field("black_user_id") blackUserId: String,
        @Field("open_id") openId: String,
        @Field("token") token: String,
    ): ZpServerResult<ZpEmpty>
}
