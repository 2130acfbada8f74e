/*
 * Declares the Retrofit endpoints as suspend functions, so calls run from coroutines and return
 * the parsed body directly. The form-encoded POSTs resolve their paths against the base URL set in
 * ApiFactory, and their results come wrapped in ZpServerResult. getTs instead takes a full @Url
 * with an absolute default, so it bypasses the base URL. Both login paths, by open id with token
 * or by stored session key, send device identifiers and yield UserGetMyInfoRsp, and the emoji
 * upload sends caller-built multipart parts.
 */
package com.lorrelix.social.xjfad.api

import com.dorbetia.comm.ZpServerResult

import okhttp3.MultipartBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

interface Api {

    /**
     * 服务器时间戳校准
     */
    @GET
    suspend fun getTs(@Url url: String = "https://open3.service.example/api/sys/ts/"): SysTsRsp

    /**
     * 在线用户详情
     */
    @POST("/api/user/live_info/")
    @FormUrlEncoded
    suspend fun getUserDetail(
        @Field("uid") uid: Int,
        @Field("language") lang: String
    ): ZpServerResult<UserDetail>

    /**
     * 直播授权登录
     */
    @POST("/api/user/check_open_id/")
    @FormUrlEncoded
    suspend fun liveAuthLogin(
        @Field("token") token: String,
        @Field("open_id") openId: String,
        @Field("version_code") versionCode: Int,
        @Field("device") device: String,
        @Field("model") model: String,
        @Field("device_uuid") devUUID: String,
        @Field("sdcard_uuid") sdcardUUID: String,
        @Field("uuid") appLifeUUID: String
    ): ZpServerResult<UserGetMyInfoRsp>

    /**
     * session登陆
     */
    @POST("/api/user/get_my_info/")
    @FormUrlEncoded
    suspend fun sessionLogin(
        @Field("session_key") session: String,
        @Field("version_code") versionCode: Int,
        @Field("model") model: String,
        @Field("device_uuid") devUUID: String,
        @Field("sdcard_uuid") sdcardUUID: String,
        @Field("uuid") appLifeUUID: String
    ): ZpServerResult<UserGetMyInfoRsp>

    /**
     * 上传表情到服务器
     */
    @POST("/api/emoji/upload/")
    @Multipart
    suspend fun uploadEmoji(@Part parts: List<MultipartBody.Part>): ZpServerResult<EmojiUploadRsp>
}
