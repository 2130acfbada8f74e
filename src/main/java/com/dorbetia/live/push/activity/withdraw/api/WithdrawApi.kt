/*
 * Declares suspend Retrofit endpoints on the app's own server for streamer withdrawals: salary
 * status, agreement status and consent, listing the bound accounts of a type, starting a binding,
 * binding an account and deleting one. The paths are relative, so they resolve against the
 * client's base URL. Each form-encoded POST sends its @Field arguments as form parameters.
 * Retrofit skips null @Field values, so leaving icon at null omits it from the form.
 */
package com.dorbetia.live.push.activity.withdraw.api

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.live.push.activity.withdraw.bean.StartBindWithdrawAccountResult
import com.dorbetia.live.push.activity.withdraw.bean.StreamerWithdrawBindingType
import com.dorbetia.live.push.bean.profit.SalaryStatus
import com.dorbetia.live.push.bean.withdraw.AgreeResult

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.live.http.Data

interface WithdrawApi {
    @GET("/api/live_gift/streamer_salary_status/")
    suspend fun getSalaryStatus(): SalaryStatus

    /**
     * 查询是否已签署协议 name
     */
    @Data("result")
    @GET("/api/account/agreement_status/")
    suspend fun getAgreementStatus(@Query("name") name: String): Boolean

    /**
     * One endpoint covers both agreeing and cancelling, chosen by the isCancel value sent with the
     * agreement name.
     */
    @FormUrlEncoded
    @POST("/api/account/agree_agreement/")
    suspend fun agreeAgreement(
        @Field("name") name: String,
        @Field("is_cancel") isCancel: Boolean,
    ): AgreeResult

    /**
     * type takes a StreamerWithdrawBindingTypeEnum data value, 0 for Alipay or 1 for WeChat, the
     * same codes that bindWithdrawAccount uses.
     */
    @Data("result")
    @FormUrlEncoded
    @POST("/api/account/query_withdraw_binding/")
    suspend fun queryWithdrawBinding(@Field("type") type: Int): StreamerWithdrawBindingType

    /**
     * The parameter is named token but is sent under the form key realperson_task_id.
     */
    @FormUrlEncoded
    @POST("/api/account/start_bind_withdraw_account/")
    suspend fun startBindWithdrawAccount(
        @Field("realperson_task_id") token: String
    ): StartBindWithdrawAccountResult

    /**
     * 绑定提现账号
     * @param type 提现方式：0-支付宝 1-微信
     * @param name 姓名
     * @param account 账号
     * @param icon [WECHAT]微信头像
     * @return 绑定id
     */
    @Data("binding_id")
    @FormUrlEncoded
    @POST("/api/account/bind_withdraw_account/")
    suspend fun bindWithdrawAccount(
        @Field("type") type: Int,
        @Field("name") name: String,
        @Field("account") account: String,
        @Field("icon") icon: String? = null
    ): Int

    /**
     * 删除绑定提现账号
     * @param bindingId 绑定id
     */
    @FormUrlEncoded
    @POST("/api/account/del_bind_withdraw_account/")
    suspend fun delBindWithdrawAccount(@Field("binding_id") bindingId: Int): ZpEmpty
}
