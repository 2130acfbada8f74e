/*
 * Retrofit interface that joins a live room by POSTing a form-encoded room_id and format,
 * returning the room's details.
 */
package com.dorbetia.zego.api

import com.dorbetia.live.bean.RoomDetail
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LiveDemoApi {
    @FormUrlEncoded
    @POST("/api/live_room/join/")
    suspend fun join(@Field("room_id") roomId: Int, @Field("format") format: String = ".flv"): RoomDetail
}
