package com.dorbetia.network.api

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpServerResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LiveCallApi {

    /**
     * 取消主播间连麦
     * @param isConnecting 是否正在连麦
     * @param targetRoomId 目标房间房间号
     */
    @FormUrlEncoded
    @POST("/api/live_call/call_between_streamer_cancel/")
    suspend fun liveCallCallBetweenStreamerCancel(
        @Field("is_connecting")
        isConnecting: Boolean,
        @Field("target_room_id")
        targetRoomId: Int? = null,
    ): ZpServerResult<ZpEmpty>

    /**
     * #连麦 请求连麦
     * @param id
     * @param mode
     */
    @FormUrlEncoded
    @POST("/api/live_call/call_between_streamer/")
    suspend fun liveCallCallBetweenStreamer(
        @Field("id")
        id: String,
        @Field("mode")
        mode: LiveCallModeEnum? = null,
    ): ZpServerResult<LiveCallCallBetweenStreamerRspMsg>

    /**
     * 设置对接主播静音
     * @param isMute 是否静音
     * @param targetRoomId 目标房间房间号
     */
    @FormUrlEncoded
    @POST("/api/live_call/mute_between_streamer/")
    suspend fun liveCallMuteBetweenStreamer(
        @Field("is_mute")
        isMute: Boolean,
        @Field("target_room_id")
        targetRoomId: Int,
    ): ZpServerResult<ZpEmpty>

    /**
     * 连麦主播pk榜单
     * @param limit 单次获取条数
     * @param offset 偏移量
     * @param openId 用户open_id
     * @param roomId 房间号
     * @param scope 榜单统计范围
     * @param selectIds 房间榜单
     */
    @FormUrlEncoded
    @POST("/api/live_call/pk_ranking_list2/")
    suspend fun liveCallPkRankingList2(
        @Field("limit")
        limit: Int? = null,
        @Field("offset")
        offset: Int? = null,
        @Field("open_id")
        openId: String? = null,
        @Field("room_id")
        roomId: Int,
        @Field("scope")
        scope: PkRankingListScopeEnum? = null,
        @Field("select_ids")
        selectIds: List<Int?>,
    ): ZpServerResult<LiveCallPkRankingList2RspMsg>

    /**
     * #pk记录 PK记录
     * @param endTime 截止时间
     * @param limit 获取数量
     * @param offset 偏移量
     * @param startTime 起始时间
     */
    @GET("/api/live_call/pk_record/")
    suspend fun liveCallPkRecord(
        @Query("end_time")
        endTime: Int? = null,
        @Query("limit")
        limit: Int? = null,
        @Query("offset")
        offset: Int? = null,
        @Query("start_time")
        startTime: Int? = null,
    ): ZpServerResult<LiveCallPkRecordRspMsg>

    /**
     * #连麦 查询连麦记录
     * @param inRid 创建人房间号
     * @param roomId 房间号
     */
    @FormUrlEncoded
    @POST("/api/live_call/ranking_list/")
    suspend fun liveCallRankingList(
        @Field("in_rid")
        inRid: Int? = null,
        @Field("room_id")
        roomId: Int,
    ): ZpServerResult<LiveCallRankingListRspMsg>
}
