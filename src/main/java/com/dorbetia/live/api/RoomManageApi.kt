/*
 * RxJava Retrofit calls for room management: listing the rooms the user manages, listing muted
 * users for a scene and giving up management of a streamer's room.
 */
package com.dorbetia.live.api

import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.bean.manage.SilenceListItem
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.live.http.ListData

interface RoomManageApi {

    @GET("/api/live_room/query_room_i_manage/")
    @ListData("items")
    fun queryMyRoomManage(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Observable<List<AccountItem>>

    @GET("/api/live_room/silence_list/")
    @ListData("items")
    fun getSilenceList(
        @Query(value = "scene") scene: Int,     // 类型，1:直播间
        @Query(value = "offset") offset: Int,
        @Query(value = "limit") limit: Int,
    ): Observable<List<SilenceListItem>>

    @GET("/api/live_room/cancel_room_i_manage/")
    fun unbindRoomManage(
        @Query(value = "streamer_id") streamerId: String
    ): Observable<Int>
}
