package com.dorbetia.network.api

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpServerResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Voice（房间语音）
 */
interface VoiceApi {

    /** 申请列表 */
    @GET("/api/voice/apply_list/")
    suspend fun voiceApplyList(@Query("room_id") roomId: Int): ZpServerResult<VoiceApplyListRspMsg>

    /** 可邀请列表 */
    @GET("/api/voice/can_invite_list/")
    suspend fun voiceCanInviteList(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("room_id") roomId: Int
    ): ZpServerResult<VoiceCanInviteListRspMsg>

    /** 换座位 */
    @FormUrlEncoded
    @POST("/api/voice/change_seat/")
    suspend fun voiceChangeSeat(
        @Field("current_seat_no") currentSeatNo: Int,
        @Field("room_id") roomId: Int,
        @Field("seat_no") seatNo: Int
    ): ZpServerResult<ZpEmpty>

    /** 拉取房间语音配置 */
    @FormUrlEncoded
    @POST("/api/voice/get_config/")
    suspend fun voiceGetConfig(@Field("room_id") roomId: Int): ZpServerResult<VoiceGetConfigRspMsg>

    /** 邀请上麦 */
    @FormUrlEncoded
    @POST("/api/voice/invite_member/")
    suspend fun voiceInviteMember(
        @Field("account_id") accountId: String,
        @Field("is_defer") isDefer: Boolean? = null,
        @Field("room_id") roomId: Int,
        @Field("seat_no") seatNo: Int
    ): ZpServerResult<VoiceInviteMemberRspMsg>

    /** 取消邀请上麦 */
    @FormUrlEncoded
    @POST("/api/voice/invite_member_cancel/")
    suspend fun voiceInviteMemberCancel(
        @Field("account_id") accountId: String,
        @Field("room_id") roomId: Int
    ): ZpServerResult<ZpEmpty>

    /** 邀请上麦回应 */
    @FormUrlEncoded
    @POST("/api/voice/invite_member_response/")
    suspend fun voiceInviteMemberResponse(
        @Field("is_accept") isAccept: Boolean,
        @Field("room_id") roomId: Int
    ): ZpServerResult<VoiceInviteMemberResponseRspMsg>

    /** 座位上麦申请 */
    @FormUrlEncoded
    @POST("/api/voice/join_apply/")
    suspend fun voiceJoinApply(
        @Field("room_id") roomId: Int,
        @Field("seat_no") seatNo: Int
    ): ZpServerResult<ZpEmpty>

    /** 座位上麦申请取消 */
    @FormUrlEncoded
    @POST("/api/voice/join_apply_cancel/")
    suspend fun voiceJoinApplyCancel(@Field("room_id") roomId: Int): ZpServerResult<ZpEmpty>

    /** 座位上麦申请回应 */
    @FormUrlEncoded
    @POST("/api/voice/join_apply_response/")
    suspend fun voiceJoinApplyResponse(
        @Field("account_id") accountId: String,
        @Field("is_accept") isAccept: Boolean,
        @Field("room_id") roomId: Int
    ): ZpServerResult<ZpEmpty>

    /** 下坐 */
    @FormUrlEncoded
    @POST("/api/voice/leave_seat/")
    suspend fun voiceLeaveSeat(@Field("room_id") roomId: Int): ZpServerResult<ZpEmpty>

    /** 空麦邀请 */
    @FormUrlEncoded
    @POST("/api/voice/member_invite/")
    suspend fun voiceMemberInvite(
        @Field("room_id") roomId: Int,
        @Field("seat_no") seatNo: Int
    ): ZpServerResult<ZpEmpty>

    /** 管理静音麦克风 */
    @FormUrlEncoded
    @POST("/api/voice/set_member_mic/")
    suspend fun voiceSetMemberMic(
        @Field("is_open") isOpen: Boolean,
        @Field("room_id") roomId: Int
    ): ZpServerResult<ZpEmpty>

    /** 允许管理上麦 */
    @FormUrlEncoded
    @POST("/api/voice/set_room_allow_manager/")
    suspend fun voiceSetRoomAllowManager(
        @Field("is_open") isOpen: Boolean,
        @Field("room_id") roomId: Int
    ): ZpServerResult<ZpEmpty>

    /** 允许收礼 */
    @FormUrlEncoded
    @POST("/api/voice/set_room_allow_receive_gift/")
    suspend fun voiceSetRoomAllowReceiveGift(
        @Field("is_open") isOpen: Boolean,
        @Field("room_id") roomId: Int
    ): ZpServerResult<ZpEmpty>

    /** 房间布局 */
    @FormUrlEncoded
    @POST("/api/voice/set_room_layout/")
    suspend fun voiceSetRoomLayout(
        @Field("layout") layout: LiveRoomVoiceLayoutEnum? = null,
        @Field("room_id") roomId: Int
    ): ZpServerResult<ZpEmpty>

    /** 需要先申请 */
    @FormUrlEncoded
    @POST("/api/voice/set_room_seat_need_confirm/")
    suspend fun voiceSetRoomSeatNeedConfirm(
        @Field("is_open") isOpen: Boolean,
        @Field("room_id") roomId: Int
    ): ZpServerResult<ZpEmpty>

    /** 设置坐席是否启用 */
    @FormUrlEncoded
    @POST("/api/voice/set_seat_config_active/")
    suspend fun voiceSetSeatConfigActive(
        @Field("is_active") isActive: Boolean,
        @Field("room_id") roomId: Int,
        @Field("seat_no") seatNo: Int
    ): ZpServerResult<ZpEmpty>

    /** 设置禁麦 */
    @FormUrlEncoded
    @POST("/api/voice/set_seat_config_allow_mic/")
    suspend fun voiceSetSeatConfigAllowMic(
        @Field("is_allow_mic") isAllowMic: Boolean,
        @Field("room_id") roomId: Int,
        @Field("seat_no") seatNo: Int
    ): ZpServerResult<VoiceSetSeatConfigAllowMicRspMsg>

    /** 抱下坐 */
    @FormUrlEncoded
    @POST("/api/voice/set_seat_disconnect/")
    suspend fun voiceSetSeatDisconnect(
        @Field("room_id") roomId: Int,
        @Field("seat_no") seatNo: Int
    ): ZpServerResult<ZpEmpty>

    /** 直播间礼物打赏列表 */
    @FormUrlEncoded
    @POST("/api/voice/voice_ranking_list/")
    suspend fun voiceVoiceRankingList(
        @Field("info_detail") infoDetail: Boolean? = null,
        @Field("room_id") roomId: Int,
        @Field("seat_no") seatNo: Int,
        @Field("top") top: Int? = null
    ): ZpServerResult<VoiceVoiceRankingListRspMsg>
}
