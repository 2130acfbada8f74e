/*
 * Declares Retrofit endpoints for system calls: event upload, live tab configuration, and offence
 * reporting with its list of types. Each is a suspend function returning the ZpServerResult
 * wrapper, so callers must invoke them from a coroutine.
 */
package com.dorbetia.network.api

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpServerResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SysApi {
    /**
     * A null codePushVersion is left out of the form body.
     */
    @FormUrlEncoded
    @POST("/api/sys/add_events2/")
    suspend fun sysAddEvents2(@Field("code_push_version") codePushVersion: String? = null, @Field("events") events: String, @Field("uuid") uuid: String, @Field("version") version: String): ZpServerResult<ZpEmpty>

    @GET("/api/sys/live_custom_tab/")
    suspend fun sysLiveCustomTab(@Query("is_vpn") isVpn: Boolean? = null): ZpServerResult<SysLiveCustomTabRspMsg>

    /**
     * Every element of images becomes its own repeated images field. Null optional arguments are
     * left out of the body, and userType is sent as text from Retrofit's string converter.
     */
    @FormUrlEncoded
    @POST("/api/sys/report_offence/")
    suspend fun sysReportOffence(@Field("contact_info") contactInfo: String? = null, @Field("from_where") fromWhere: String? = null, @Field("images") images: List<String>, @Field("offence_type") offenceType: Int? = null, @Field("open_id") openId: String? = null, @Field("reason") reason: String? = null, @Field("target") target: String? = null, @Field("token") token: String? = null, @Field("user_type") userType: UserTypeEnum? = null): ZpServerResult<ZpEmpty>

    @GET("/api/sys/report_offence_types/")
    suspend fun sysReportOffenceTypes(): ZpServerResult<SysReportOffenceTypesRspMsg>

}
