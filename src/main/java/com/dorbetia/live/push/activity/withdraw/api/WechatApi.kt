/*
 * Declares two suspend Retrofit calls to WeChat's OAuth service, with full URLs that override any
 * base URL. getAccessToken exchanges an authorization code for a token, and getUserInfo takes the
 * accessToken and openid that a GetAccessTokenResult carries.
 */
package com.dorbetia.live.push.activity.withdraw.api

import com.dorbetia.live.push.activity.withdraw.bean.GetAccessTokenResult
import com.dorbetia.live.push.activity.withdraw.bean.GetUserInfoResult

import retrofit2.http.GET
import retrofit2.http.Query

interface WechatApi {
    /**
     * The four arguments are sent as query parameters exactly as given. The method does no
     * checking or defaulting of its own.
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    suspend fun getAccessToken(
        @Query("appid") appId: String,
        @Query("secret") secret: String,
        @Query("code") code: String,
        @Query("grant_type") grantType: String
    ): GetAccessTokenResult

    @GET("https://api.weixin.qq.com/sns/userinfo")
    suspend fun getUserInfo(
        @Query("access_token") accessToken: String,
        @Query("openid") openid: String
    ): GetUserInfoResult
}
