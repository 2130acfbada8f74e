package com.dorbetia.live.push.api

import com.dorbetia.live.base.bean.UserInfo
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 实人认证接口
 */
interface RealPersonApi {
    /**
     * 实人认证
     */
    @FormUrlEncoded
    @POST("/api/account/compliance_mobile/")
    fun complianceMobile(
        @Field("type") type: Int,
        @Field("country_code") countryCode: Int = 86,
        @Field("phone_number") phone: String,
        @Field("validation_code") code: Int = -1,
    ): Observable<UserInfo>
}
