package com.dorbetia.network.api

import com.dorbetia.comm.ZpServerResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 帐号相关
 */
interface AccountApi {

    /**
     * 获取税务相关协议同意情况
     */
    @POST("/api/account/get_tax_filing_agreement_status/")
    suspend fun accountGetTaxFilingAgreementStatus():ZpServerResult<AccountGetTaxFilingAgreementStatusRspMsg>

    /**
     * 同意税务相关协议
     */
    @POST("/api/account/submit_tax_filing_agreement/")
    suspend fun accountSubmitTaxFilingAgreement():ZpServerResult<AccountSubmitTaxFilingAgreementRspMsg>

    /**
     * 获取三方合规联通信息
     */
    @FormUrlEncoded
    @POST("/api/account/get_compliance/")
    suspend fun accountGetCompliance(
        @Field("open_id")openId: String,
        @Field("token")token: String
    ):ZpServerResult<AccountGetComplianceRspMsg>

    /**
     * 发送真人认证
     */
    @FormUrlEncoded
    @POST("/api/account/realperson_certify/")
    suspend fun accountRealpersonCertify(
        @Field("meta_info")metaInfo: String,
        @Field("scene")scene: RealPersonCertifySceneEnum
    ):ZpServerResult<AccountRealpersonCertifyRspMsg>

    /**
     * 真人认证成功回调通知服务器
     */
    @FormUrlEncoded
    @POST("/api/account/realperson_notify/")
    suspend fun accountRealpersonNotify(
        @Field("open_id")openId: String,
        @Field("token")token: String
    ):ZpServerResult<AccountRealpersonNotifyRspMsg>

    /**
     * 批量获取用户关系
     */
    @GET("/api/account/relationship_batch/")
    suspend fun accountRelationshipBatch(
        @Query("ids") ids:List<String>
    ):ZpServerResult<AccountRelationshipBatchRspMsg>

    /**
     * 获取用户或者房间分享链接
     */
    @GET("/api/account/share_url/")
    suspend fun accountShareUrl(
        @Query("id") id: String? = null,
        @Query("open_id") openId: String? = null,
        @Query("type") type: Int // a code of com.dorbetia.live.bean.AccountShareUrlType
    ):ZpServerResult<AccountShareUrlRspMsg>

}
