/*
 * Declares a Retrofit endpoint that posts a form-encoded salary withdrawal and suspends until the
 * wrapped server result returns.
 */
package com.dorbetia.network.api

import com.dorbetia.comm.ZpServerResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * A null bindingId is left out of the form body, because Retrofit skips null fields.
 */
interface LiveGiftApi {

    /**
     * 主播提现工资
     */
    @FormUrlEncoded
    @POST("/api/live_gift/streamer_withdraw_salary_v2/")
    suspend fun liveGiftStreamerWithdrawSalaryV2(
        @Field("binding_id") bindingId: Int? = null,
        @Field("money") money: String): ZpServerResult<LiveGiftStreamerWithdrawSalaryV2RspMsg>
}
