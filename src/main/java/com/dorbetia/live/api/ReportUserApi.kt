/*
 * Declares the report endpoints: fetching the offence types offered for a user type, and
 * submitting a report with an offence type, where it came from, contact info, a reason and images.
 * Both calls send a user_type parameter.
 */
package com.dorbetia.live.api

import com.dorbetia.network.api.ReportOffenceType
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.live.http.Data

interface ReportUserApi {
    @GET("/api/sys/report_offence_types/")
    @Data("items")
    fun getSupportReportTypes(@Query("user_type") userType: Int): Observable<List<ReportOffenceType>>

    /**
     * Retrofit sends each entry of images as its own repeated images form field. The response body
     * is read as Any.
     */
    @FormUrlEncoded
    @POST("/api/sys/report_offence/")
    fun reportUser(
        @Field("target") target: String,
        @Field("offence_type") type: Int,
        @Field("from_where") where: String,
        @Field("contact_info") contactInfo: String,
        @Field("reason") reason: String,
        @Field("images") images: List<String>,
        @Field("user_type") userType: Int
    ): Observable<Any>

}
