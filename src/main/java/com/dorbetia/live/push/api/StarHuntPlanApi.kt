package com.dorbetia.live.push.api

import com.dorbetia.live.push.bean.starhunt.CanBindStarHuntResult
import com.dorbetia.live.push.bean.starhunt.GetStarHuntInfoResult
import com.dorbetia.live.push.bean.starhunt.StarHuntBindResult
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 星探推导
 */
interface StarHuntPlanApi {
    /**
     * 获取星探信息
     * @param inviteCode 星探邀请码
     */
    @GET("/api/casting_director/info/")
    fun getStarHuntInfo(@Query("invite_code") inviteCode: Int): Observable<GetStarHuntInfoResult>

    /**
     * 绑定星探
     * @param inviteCode 星探邀请码
     */
    @FormUrlEncoded
    @POST("/api/casting_director/bind/")
    fun bindStarHunt(@Field("invite_code") inviteCode: Int): Observable<StarHuntBindResult>

    /**
     * 用户是否可以绑定星探
     */
    @GET("/api/casting_director/is_can_bind/")
    fun isCanBindStarHunt(): Observable<CanBindStarHuntResult>
}
