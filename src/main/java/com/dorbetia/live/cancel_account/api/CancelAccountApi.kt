/*
 * Retrofit endpoints for cancelling an account: apply with a key, read the status, fetch the audit
 * type, verify identity and revoke. All are suspend functions, so they must be called from a
 * coroutine.
 */
package com.dorbetia.live.cancel_account.api

import com.dorbetia.live.cancel_account.bean.AuditTypeResult
import com.dorbetia.live.cancel_account.bean.CancelAccountStatusResult
import com.dorbetia.live.cancel_account.bean.RevokeResult
import com.dorbetia.live.cancel_account.bean.VerifyResult

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface CancelAccountApi {

    @FormUrlEncoded
    @POST("/api/cancel_account/apply/")
    suspend fun apply(@Field("cancel_account_key") cancelAccountKey: String): CancelAccountStatusResult

    @GET("/api/cancel_account/status/")
    suspend fun getStatus(): CancelAccountStatusResult

    @GET("/api/cancel_account/get_audit_type/")
    suspend fun getAuditType(): AuditTypeResult

    /**
     * Shares its endpoint with the overload below. The third-party fields default to null, and
     * Retrofit leaves null fields out of the form body.
     */
    @FormUrlEncoded
    @POST("/api/cancel_account/verify/")
    suspend fun verify(
        @Field("audit_type") auditType: String,
        @Field("mobile") mobile: String,
        @Field("code") code: String,
        @Field("country_code") countryCode: Int,
        @Field("third_open_id") thirdOpenid: String? = null,
        @Field("third_token") thirdToken: String? = null
    ): VerifyResult

    /**
     * Sends only the audit type and the third-party credentials, and all three are required.
     */
    @FormUrlEncoded
    @POST("/api/cancel_account/verify/")
    suspend fun verify(
        @Field("audit_type") auditType: String,
        @Field("third_open_id") thirdOpenid: String,
        @Field("third_token") thirdToken: String
    ): VerifyResult

    /**
     * Names its fields open_id and token, not the third_ prefixed names that verify uses.
     */
    @FormUrlEncoded
    @POST("/api/cancel_account/revoke/")
    suspend fun revoke(
        @Field("open_id") openid: String,
        @Field("token") token: String
    ): RevokeResult
}
