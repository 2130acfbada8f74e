/*
 * Retrofit endpoints returning RxJava Observables for the recharge limit check and a form-encoded
 * mobile compliance submission; chargeLimit leaves its body untyped as Any, and complianceMobile
 * needs only phoneNumber since the other fields have defaults.
 */
package com.dorbetia.pay.api

import com.dorbetia.live.base.bean.UserInfo
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface ChargeLimitApi {

    @GET("/api/order/recharge_limit/")
    fun chargeLimit(): Observable<Any>

    @FormUrlEncoded
    @POST("/api/account/compliance_mobile/")
    fun complianceMobile(
        @Field("type") type: Int = 4,
        @Field("country_code") countryCode: Int = 86,
        @Field("phone_number") phoneNumber: String,
        @Field("validation_code") validationCode: Int = -1
    ): Observable<UserInfo>

}
