package com.dorbetia.network.api

import com.dorbetia.comm.ZpServerResult
import com.dorbetia.sawa.base.json.KtJson
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LiveRedpacketApi {

    /**
     * 发红包
     * @param condition the receiving condition as JSON
     */
    @FormUrlEncoded
    @POST("/api/live_redpacket/send/")
    suspend fun liveRedpacketSend(
        @Field("delay")
        delay: Int,
        @Field("condition")
        condition: String,
        @Field("room_id")
        roomId: Int,
        @Field("count")
        count: Int,
        @Field("diamond")
        diamond: Int,
    ): ZpServerResult<LiveRedpacketSendRspMsg>

    /**
     * 发红包; the condition goes out as its JSON.
     */
    suspend fun liveRedpacketSend(
        delay: Int,
        condition: LiveRedpacketConditionItem,
        roomId: Int,
        count: Int,
        diamond: Int,
    ): ZpServerResult<LiveRedpacketSendRspMsg> = liveRedpacketSend(
        delay,
        KtJson.json.encodeToString(LiveRedpacketConditionItem.serializer(), condition),
        roomId,
        count,
        diamond
    )

    /**
     * 抢红包
     */
    @FormUrlEncoded
    @POST("/api/live_redpacket/receive/")
    suspend fun liveRedpacketReceive(
        @Field("id")
        id: String,
    ): ZpServerResult<LiveRedpacketReceiveRspMsg>

    /**
     * 红包领取情况
     */
    @GET("/api/live_redpacket/query_receive/")
    suspend fun liveRedpacketQueryReceive(
        @Query("id")
        id: String,
    ): ZpServerResult<LiveRedpacketQueryReceiveRspMsg>
}
