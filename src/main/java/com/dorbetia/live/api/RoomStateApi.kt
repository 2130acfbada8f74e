/*
 * Declares one GET endpoint that loads a live room's full status by its room id.
 */
package com.dorbetia.live.api

import com.dorbetia.live.bean.RefreshRoomStateResult
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface RoomStateApi {

    /**
     * 获取直播间状态
     */
    @GET("/api/live_room/get_full_status/")
    fun getRoomStatus(@Query("room_id") roomId: Int): Observable<RefreshRoomStateResult>
}
