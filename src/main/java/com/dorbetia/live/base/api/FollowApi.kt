/*
 * Declares the follow endpoints: a form POST that follows or unfollows an account, a follower
 * count, and two offset/limit paged follower queries.
 */
package com.dorbetia.live.base.api

import com.dorbetia.live.base.bean.SpyFollowerResult
import com.dorbetia.live.base.bean.follow.FollowAccountInfo
import com.dorbetia.live.base.bean.follow.FollowApiResult
import com.dorbetia.live.base.bean.follow.FollowCountResult
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.live.http.ListData

interface FollowApi {

	/**
	 * 关注或取消关注账号
	 */
	@FormUrlEncoded
	@POST("/api/account/follow/")
	fun followAccount(@Field("account_id") accountId: String,
					  @Field("is_cancel") isCancel: Boolean): Observable<FollowApiResult>

	/**
	 * 获取粉丝总数
	 */
	@GET("/api/account/follower_count/")
	fun getFollowerCount(): Observable<FollowCountResult>

	/**
	 * 查询关注的人
	 * @param followMe 是否查询关注我的
	 * @param isFriend 是否查询互相关注状态
	 * @param isShare 是否相互关注关系
	 */
	@GET("/api/account/follower/")
	@ListData("items")
	fun queryFollowAccount(@Query("is_follow_me") followMe: Boolean? = null,
						@Query("is_friend") isFriend: Boolean? = null,
						@Query("only_offline") onlyOffline: Boolean,
						@Query("offset") offset: Int,
						@Query("limit") limit: Int,
						@Query("is_share") isShare: Boolean = false
	): Observable<List<FollowAccountInfo>>

	/**
	 * 查询间谍粉丝(无间道)
	 */
	@GET("/api/account/spy_follower/")
	fun querySpyFollowAccount(@Query("account_id") accountId: String,
							  @Query("type") type: Int,
							  @Query("offset") offset: Int, @Query("limit") limit: Int
	): Observable<SpyFollowerResult>

}
