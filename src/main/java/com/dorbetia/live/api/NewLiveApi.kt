/*
 * Declares the coroutine request for leaving a live room.
 */
package com.dorbetia.live.api

import com.dorbetia.comm.ZpServerResult
import com.dorbetia.network.api.LiveRoomQuitRspMsg
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface NewLiveApi {
    /**
     * Only roomId is required. Retrofit leaves out any field or X-CLI-UT header whose value is
     * null, so the defaults send just room_id.
     */
    @FormUrlEncoded
    @POST("/api/live_room/quit/")
    suspend fun liveRoomQuit(
        @Field("keep_film") keepFilm: Boolean? = null, // 是否继续录像
        @Field("open_id") openId: String? = null,
        @Field("room_id") roomId: Int, // 直播间房间id
        @Field("token") token: String? = null, // 根据房间状态来选填
        @Header("X-CLI-UT") xCliUt: String? = null, // 用户角色，0：游客、1：观众、2：PK 副主播、3：主播、
    ): ZpServerResult<LiveRoomQuitRspMsg>
}
