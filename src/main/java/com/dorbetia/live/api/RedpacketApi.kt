/*
 * Retrofit calls for a live room's red packets: room, sent and received lists, sending, grabbing
 * and per-packet claim records. The list calls page by offset and limit, and each names the
 * response key of its list through @ListData. queryReceive and queryRedpacketById share the
 * /query_receive/ path. They differ in sending either room and paging or a single id, and in
 * reading redpackets or receives. Sending and grabbing are form-encoded POSTs, and every call
 * returns an RxJava Observable.
 */
package com.dorbetia.live.api

import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketReceiveItem
import com.dorbetia.live.base.bean.redpacket.ReceiveRedpacketMsg
import com.dorbetia.live.base.bean.redpacket.SendredpacketMsg
import com.dorbetia.network.api.LiveRedpacketConditionTypeEnum
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.live.http.ListData

interface RedpacketApi {

    /**
     * Offset and limit go out unchanged, so page arithmetic belongs to the caller.
     */
    @GET("/api/live_redpacket/query_at_room/")
    @ListData("redpackets")
    fun queryRedpacketAtRoom(
        @Query("room_id") roomId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Observable<List<LiveRedpacketItem>>

    /**
     * Takes the same room and paging query as queryRedpacketAtRoom and yields the same item type,
     * so both results can feed one list.
     */
    @GET("/api/live_redpacket/query_send/")
    @ListData("redpackets")
    fun querySend(
        @Query("room_id") roomId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Observable<List<LiveRedpacketItem>>

    /**
     * 发红包; start and end times are whole seconds, the condition goes out field by field.
     */
    @FormUrlEncoded
    @POST("/api/live_redpacket/send/")
    fun sendRedpacket(
        @Field("diamond") diamond: Int,
        @Field("count") count: Int,
        @Field("start_time") startTime: Int,
        @Field("end_time") endTime: Int,
        @Field("type") type: LiveRedpacketConditionTypeEnum,
        @Field("comment_content") content: String,
        @Field("gift_id") giftId: Int,
        @Field("gift_count") giftCount: Int,
        @Field("room_id") roomId: Int
    ): Observable<SendredpacketMsg>

    /**
     * 抢红包
     */
    @FormUrlEncoded
    @POST("/api/live_redpacket/receive/")
    fun receiveRedpacket(
        @Field("id") id: String
    ): Observable<ReceiveRedpacketMsg>

    /**
     * Takes the same room and paging parameters as querySend.
     */
    @GET("/api/live_redpacket/query_receive/")
    @ListData("redpackets")
    fun queryReceive(
        @Query("room_id") roomId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Observable<List<LiveRedpacketItem>>

    /**
     * 红包领取情况
     */
    @GET("/api/live_redpacket/query_receive/")
    @ListData("receives")
    fun queryRedpacketById(
        @Query("id") id: String
    ): Observable<List<LiveRedpacketReceiveItem>>
}
