/*
 * Coroutine Retrofit calls that read and change a live room's common settings: font size, room
 * invisibility and fan-nickname visibility. Each is a suspend function that returns the server
 * result wrapper. Callers therefore run them from a coroutine and inspect the wrapper rather than
 * subscribing.
 */
package com.dorbetia.live.api

import com.dorbetia.comm.ZpServerResult
import com.dorbetia.live.bean.CommonSettingRsp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.live.http.FullBody

interface MoreSettingApi {

    // 查询公开隐身开关设置
    @GET("/api/live_room/query_common_setting/")
    @FullBody
    suspend fun queryCommonSetting(): ZpServerResult<CommonSettingRsp>

    // 设置房间界面字体大小
    @FormUrlEncoded
    @POST("/api/live_room/set_font_size/")
    @FullBody
    suspend fun setFontSize(
        @Field("size") size: Int,
    ): ZpServerResult<Any>

    // 设置房间是否隐身
    @FormUrlEncoded
    @POST("/api/live_room/set_room_invisibility/")
    @FullBody
    suspend fun setRoomInvisibility(
        @Field("is_open") isOpen: Boolean,
    ): ZpServerResult<Any>

    // 设置粉丝团成员的昵称是否可见
    @FormUrlEncoded
    @POST("/api/live_room/set_fans_invisibility/")
    @FullBody
    suspend fun setFansInvisibility(
        @Field("is_open") isOpen: Boolean,
    ): ZpServerResult<Any>
}
