/*
 * Declares the Retrofit account endpoints, each returning an RxJava Observable: relationship,
 * blacklist, the various logins, permission changes, search, the user card and verification codes.
 * Login calls are form-encoded POSTs marked @AstdEncode, and most of them default appid to
 * Pay2Key.loginAppId. Nullable @Query or @Field arguments left null are left out of the request by
 * Retrofit, so the defaults in modifyPermissions or the lang field drop those parameters entirely.
 */
package com.dorbetia.live.base.api

import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.base.bean.GetWxId
import com.dorbetia.live.base.bean.LoginResult
import com.dorbetia.live.base.bean.account.AccountLoginResult
import com.dorbetia.live.base.bean.account.AccountRelationship
import com.dorbetia.live.base.bean.account.SearchAccountResult
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.live.http.AstdEncode
import retrofit2.live.http.Data
import retrofit2.live.http.Message

interface AccountApi {
	/**
	 * String codes for the from_page argument of accountCard; they are kept as strings to match
	 * its String? parameter.
	 */
	object AccountCardFromPage {
		/**
		 * 直播间点击用户头像进入
		 */
		const val LiveRoom = "1"

		/**
		 * 用户详情页面进入
		 */
		const val UserInfo = "4"

		/**
		 * 个人主页
		 */
		const val Profile = "5"
	}

	/**
	 * Sends the other account's id as a query parameter and maps the whole response to
	 * AccountRelationship.
	 */
	@GET("/api/account/relationship")
	fun reqRelationShip(@Query("id") id: String): Observable<AccountRelationship>

	/**
	 * 添加/取消黑名单
	 */
	@GET("/api/account/blacklist/")
	@Data("is_succ")
	fun addOrCancelBlacklist(@Query("id") id: String, @Query("is_cancel") isCancel: Boolean): Observable<Boolean>

	/**
	 * 账号登录
	 */
	@GET("/api/account/login/")
	fun accountLogin(@Query("page") page: String?,
					 @Query("login_type") loginType: String,
					 @Query("open_id") openid: String?,
					 @Query("token") token: String?,
					 @Query("from") from: String): Observable<AccountLoginResult>

	/**
	 * 修改权限
	 * param open 修改完权限仍含有的数据
	 * param close 修改完权限不含有的数据
	 */
	@GET("/api/account/modify_permissions/")
	@Data("permissions")
	fun modifyPermissions(@Query("open") setVal: Int? = null,
						  @Query("close") delVal: Int? = null
						 ): Observable<Int>

	/**
	 * facebook账号登录
	 */
	@FormUrlEncoded
	@POST("/api/account/facebook_login/")
	@AstdEncode
	fun facebookLogin(
			@Field("user_id") userId: String,
			@Field("appid") appid: String = Pay2Key.loginAppId,
			@Field("facebook_appid") facebookAppId: String,
			@Field("access_token") accessToken: String
	): Observable<LoginResult>

	/**
	 * google账号登录
	 */
	@FormUrlEncoded
	@POST("/api/account/google_login/")
	@AstdEncode
	fun googleLogin(
			@Field("id_token") idToken: String,
			@Field("appid") appid: String = Pay2Key.loginAppId,
			@Field("google_appid") googleAppId: String
	): Observable<LoginResult>

	/**
	 * 微信登录
	 * 获取微信用户ID
	 */
	@FormUrlEncoded
	@POST("/api/account/wx_login/")
	@AstdEncode
	fun getWxId(
			@Field("appid") appid: String = Pay2Key.loginAppId,
			@Field("wx_appid") wx_appid: String,
			@Field("cuuid") cuuid: String,
			@Field("code") code: String,
			@Field("state") state: String = "wechat_sdk"
	): Observable<GetWxId>


	/**
	 * 搜索某个用户的信息
	 */
	@GET("/api/account/search/")
	fun search(@Query("id") id: String): Observable<SearchAccountResult>

	/**
	 * 直播间点击头像弹出的用户卡片
	 */
	@GET("/api/account/card/")
	fun accountCard(@Query("id") id: String,
					@Query("room_id") room_id: Int? = null,
					@Query("from_page") from_page: String?
	): Observable<AccountCard>


	@POST("/api/account/send_verification_code/")
	@FormUrlEncoded
	@AstdEncode
	@Message
	fun sendVerificationCode(
			@Field("phone_number") phoneNumber: String,
			@Field("country_code") countryCode: Int,
			@Field("lang") language: Int? = null
	): Observable<String>

	@POST("/api/account/send_verification_code/")
	@FormUrlEncoded
	@Message
	fun sendVerificationCodeZvod(
			@Field("phone_number") phoneNumber: String,
			@Field("country_code") countryCode: Int,
			@Field("lang") language: Int? = null
	): Observable<String>

	/**
	 * countryCode defaults to 86 when the caller omits it. The response is mapped to GetWxId, the
	 * same type getWxId returns, not to LoginResult.
	 */
	@FormUrlEncoded
	@POST("/api/account/mobile_login/")
	@AstdEncode
	fun mobileLogin(
			@Field("country_code") countryCode: Int = 86,
			@Field("phone_number") phoneNumber: String,
			@Field("validation_code") validationCode: String,
			@Field("appid") appid: String = Pay2Key.loginAppId
	): Observable<GetWxId>


	/**
	 * Needs only a token, plus the default appid, and yields the same LoginResult type as the
	 * Facebook and Google logins.
	 */
	@FormUrlEncoded
	@POST("/api/account/one_click_login/")
	@AstdEncode
	fun oneClickLogin(
			@Field("appid") appid: String = Pay2Key.loginAppId,
			@Field("token") token: String
	): Observable<LoginResult>
}
