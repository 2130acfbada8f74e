/*
 * Declares Retrofit calls for system services: DNS lookup, upload tokens, ad and event reporting,
 * config, timestamps, scheme parsing and device data. Most use paths relative to the client's base
 * URL, while a few carry absolute URLs or a runtime @Url and so go to other hosts. Form-encoded
 * POSTs send each argument as a field, and Retrofit leaves out fields whose value is null. List
 * arguments, such as the permission and open flags, become repeated fields with one per element.
 */
package com.dorbetia.live.base.api

import com.dorbetia.comm.ZpServerResult
import com.dorbetia.live.base.bean.LantarexDocsvrApiResult
import com.dorbetia.live.base.bean.TsResult
import com.dorbetia.live.base.bean.sys.AliyunDns
import com.dorbetia.live.base.bean.sys.DeviceInfoRsp
import com.dorbetia.live.base.bean.sys.IPResult
import com.dorbetia.live.base.bean.sys.ReportPermissionRes
import com.dorbetia.live.base.bean.upload.UploadFile
import com.dorbetia.live.base.bean.upload.UploadTokens
import com.dorbetia.live.base.network.client.HttpResult
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import retrofit2.live.http.AstdEncode
import retrofit2.live.http.Data
import retrofit2.live.http.FullBody
import retrofit2.live.http.Message

/**
 * Suspend calls here must run in a coroutine, while Observable calls send nothing until they are
 * subscribed.
 */
interface SysApi {
    /**
     * This absolute URL bypasses the base URL, and the host name to resolve goes in the host query
     * parameter.
     */
    @GET("http://203.107.1.33/YOUR_ACCOUNT_ID/d")
    @FullBody
    suspend fun getAliyunDns(
        @Query("host") host: String,
    ): AliyunDns

    /**
     * 单独获取
     */
    @FormUrlEncoded
    @Data("tokens")
    @POST("/api/sys/upload_token/")
    fun getUploadToken(
        @Field("uuid") uuid: String,
        @Field("purpose") purpose: String,
        @Field("files") files: List<UploadFile>
    ): Observable<List<UploadTokens>>


    /**
     * oppo上报
     */
    @FormUrlEncoded
    @POST("/api/sys/oppo_report/")
    suspend fun oppoReport(
        @Field("oaid") oaid: String,
        @Field("ou_id") ouId: String,
        @Field("pkg") pkg: String,
        @Field("data_type") dataType: Int,
        @Field("custom_type") customType: Int,
        @Field("channel") channel: Int,
        @Field("type") type: Int,
        @Field("app_type") appType: Int,
        @Field("pay_amount") payAmount: Int,
        @Field("ascribe_type") ascribeType: Int,
        @Field("ad_id") adId: Int
    ): HttpResult<Any>

    /**
     * Defaults send channel "LantarexLive" and pure=1. The response is returned as a String.
     */
    @GET("/api/sys/config/")
    @Data("data")
    fun getConfig(
        @Query("channel") channel: String = "LantarexLive",
        @Query("pure") pure: Int = 1,
    ): Observable<String>


    /**
     * This also uses an absolute URL. Because single defaults to true, callers pass only channel
     * and version. The caller owns the raw ResponseBody and must read or close it.
     */
    @GET("https://zvod-config.live-app.example/")
    fun getCheckConfig(
        @Query("channel") channel: String,
        @Query("version") version: String,
        @Query("single") single: Boolean = true,
    ): Observable<ResponseBody>

    /**
     * 添加事件
     *
     * @see uuid 用户ID
     * @see event_name 事件名
     */
    @Message
    @FormUrlEncoded
    @POST("/api/sys/add_event/")
    suspend fun addEvent(
        @Field("uuid") uuid: String,
        @Field("version") version: String?,
        @Field("code_push_version") codePushVersion: String = "",
        @Field("event_name") eventName: String?,
        /** 以下的参数可以根据具体业务使用 */
        @Field("str_param1") strParam1: String? = null,
        @Field("str_param2") strParam2: String? = null,
        @Field("str_param3") strParam3: String? = null,
        @Field("str_param4") strParam4: String? = null,
        @Field("int_param1") intParam1: Int? = null,
        @Field("int_param2") intParam2: Int? = null,
        @Field("int_param3") intParam3: Int? = null,
        @Field("int_param4") intParam4: Int? = null,
    ): String

    /**
     * Sends the stat string as a single form field, and the reply arrives as a plain String.
     */
    @FormUrlEncoded
    @POST("/api/sys/device_stat/")
    fun deviceStat(
        @Field("stat") stat: String
    ): Observable<String>

    /**
     * Posts the given text unchanged as the content field and emits the reply as a String.
     */
    @FormUrlEncoded
    @POST("/api/sys/clipboard_content/")
    fun clipboardContent(
        @Field("content") content: String
    ): Observable<String>


    /**
     * 上报权限
     */
    @FormUrlEncoded
    @POST("/api/sys/report_permission/")
    fun reportPermission(
        @Field("permission") permissions: List<Int>,
        @Field("open") open: List<Boolean>,
    ): Observable<ReportPermissionRes>


    /**
     * Like getTs, the default Math.random() is evaluated on each call, so every request carries a
     * fresh key in [0, 1) unless the caller passes one.
     */
    @FullBody
    @FormUrlEncoded
    @POST("/api/sys/ts/")
    @AstdEncode
    suspend fun debugTs(
        @Field("key") value: Double = Math.random(),
    ): TsResult


    /**
     * 获取ts
     */
    @GET("https://open3.live-app.example/api/sys/ts/")
    @FullBody
    fun getTs(
        @Query("key") value: Double = Math.random(),
    ): Observable<TsResult>

    /**
     * 解析scheme
     */
    @FormUrlEncoded
    @POST("/api/sys/parse_scheme/")
    @Data("url")
    suspend fun parseScheme(
        @Field("url") url: String,
    ): HttpResult<String>

    /**
     * A relative url is resolved against the base URL, and an absolute one is used as given.
     */
    @GET
    suspend fun getAnyApi(
        @Url url: String,
    ): LantarexDocsvrApiResult

    /**
     * 获取ip无什么加密
     */
    @GET("https://open3.live-app.example/api/sys/ip/")
    suspend fun getIpByOpen3(): ZpServerResult<IPResult>

    /**
     * 获取设备信息
     */
    @GET("/api/sys/device_info/")
    @FullBody
    suspend fun getDeviceInfo(): ZpServerResult<DeviceInfoRsp>
}
