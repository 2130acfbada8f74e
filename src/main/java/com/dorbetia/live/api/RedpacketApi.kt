package com.dorbetia.live.api

import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.live.http.ListData

interface RedpacketApi {

    /**
     * Paged by offset and limit. For example, offset 0 with limit 20 is followed by offset 20.
     */
    @GET("/api/live_redpacket/query_at_room/")
    @ListData("redpackets")
    fun queryRedpacketAtRoom(
        @Query("room_id") roomId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Observable<List<LiveRedpacketItem>>

    /**
     * Takes the same room and paging parameters as queryRedpacketAtRoom.
     */
    @GET("/api/live_redpacket/query_send/")
    @ListData("redpackets")
    fun querySend(
        @Query("room_id") roomId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Observable<List<LiveRedpacketItem>>
}
