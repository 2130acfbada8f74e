/*
 * Declares the Retrofit endpoints for a live room's party mode. Four are GET reads (apply list,
 * invite candidates, room config, seat ranking); the rest are form-encoded POST writes for seats,
 * invitations, join applications and room or seat settings. Every method is a suspend call that
 * takes room_id, so each request is scoped to one room. Reads pass their arguments as query
 * parameters and writes pass them as form fields. Each response is wrapped in ZpServerResult,
 * holding either a typed payload or ZpEmpty. The interface holds no state, and Retrofit generates
 * its implementation.
 */
package com.dorbetia.network.api

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpServerResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every path starts with '/', so Retrofit keeps only the base URL's host and drops any base path:
 * a base URL ending in /v1/ still calls /api/live_room_party/... with no /v1. Because the methods
 * are suspend functions, a non-2xx response throws HttpException instead of returning a
 * ZpServerResult.
 */
interface LiveRoomPartyApi {
    @GET("/api/live_room_party/apply_list/")
    suspend fun liveRoomPartyApplyList(
        @Query("room_id") roomId: Int,
    ): ZpServerResult<LiveRoomPartyApplyListRspMsg>

    /**
     * Query parameters are appended in declaration order, so limit 20, offset 40 and room 7
     * request can_invite_list/?limit=20&offset=40&room_id=7.
     */
    @GET("/api/live_room_party/can_invite_list/")
    suspend fun liveRoomPartyCanInviteList(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("room_id") roomId: Int,
    ): ZpServerResult<LiveRoomPartyCanInviteListRspMsg>

    @POST("/api/live_room_party/change_seat/")
    @FormUrlEncoded
    suspend fun liveRoomPartyChangeSeat(
        @Field("current_seat_no") currentSeatNo: Int,
        @Field("room_id") roomId: Int,
        @Field("seat_no") seatNo: Int,
    ): ZpServerResult<ZpEmpty>

    @GET("/api/live_room_party/get_party_room_config/")
    suspend fun liveRoomPartyGetPartyRoomConfig(
        @Query("room_id") roomId: Int,
    ): ZpServerResult<LiveRoomPartyGetPartyRoomConfigRspMsg>

    /**
     * A null isDefer is left out of the body, so the default call sends only account_id, room_id
     * and seat_no. Because isDefer comes before required parameters, a caller that skips it must
     * pass roomId and seatNo by name.
     */
    @POST("/api/live_room_party/invite_member/")
    @FormUrlEncoded
    suspend fun liveRoomPartyInviteMember(
        @Field("account_id") accountId: String,
        @Field("is_defer") isDefer: Boolean? = null,
        @Field("room_id") roomId: Int,
        @Field("seat_no") seatNo: Int,
    ): ZpServerResult<LiveRoomPartyInviteMemberRspMsg>

    @POST("/api/live_room_party/invite_member_cancel/")
    @FormUrlEncoded
    suspend fun liveRoomPartyInviteMemberCancel(
        @Field("account_id") accountId: String,
        @Field("room_id") roomId: Int,
    ): ZpServerResult<ZpEmpty>

    /**
     * Booleans go through the default string conversion, so accepting in room 7 posts
     * is_accept=true&room_id=7.
     */
    @POST("/api/live_room_party/invite_member_response/")
    @FormUrlEncoded
    suspend fun liveRoomPartyInviteMemberResponse(
        @Field("is_accept") isAccept: Boolean,
        @Field("room_id") roomId: Int,
    ): ZpServerResult<LiveRoomPartyInviteMemberResponseRspMsg>

    @POST("/api/live_room_party/join_party_apply/")
    @FormUrlEncoded
    suspend fun liveRoomPartyJoinPartyApply(
        @Field("room_id") roomId: Int,
        @Field("seat_no") seatNo: Int,
    ): ZpServerResult<ZpEmpty>

    @POST("/api/live_room_party/join_party_apply_cancel/")
    @FormUrlEncoded
    suspend fun liveRoomPartyJoinPartyApplyCancel(
        @Field("room_id") roomId: Int,
    ): ZpServerResult<ZpEmpty>

    @POST("/api/live_room_party/join_party_apply_response/")
    @FormUrlEncoded
    suspend fun liveRoomPartyJoinPartyApplyResponse(
        @Field("account_id") accountId: String,
        @Field("is_accept") isAccept: Boolean,
        @Field("room_id") roomId: Int,
    ): ZpServerResult<ZpEmpty>

    @POST("/api/live_room_party/leave_seat/")
    @FormUrlEncoded
    suspend fun liveRoomPartyLeaveSeat(
        @Field("room_id") roomId: Int,
    ): ZpServerResult<ZpEmpty>

    @POST("/api/live_room_party/member_invite/")
    @FormUrlEncoded
    suspend fun liveRoomPartyMemberInvite(
        @Field("room_id") roomId: Int,
        @Field("seat_no") seatNo: Int,
    ): ZpServerResult<ZpEmpty>

    /**
     * Null infoDetail and top are omitted from the query; passing top = 10 for seat 2 of room 7
     * yields room_id=7&seat_no=2&top=10.
     */
    @GET("/api/live_room_party/party_ranking_list/")
    suspend fun liveRoomPartyPartyRankingList(
        @Query("info_detail") infoDetail: Boolean? = null,
        @Query("room_id") roomId: Int,
        @Query("seat_no") seatNo: Int,
        @Query("top") top: Int? = null,
    ): ZpServerResult<LiveRoomPartyPartyRankingListRspMsg>

    @POST("/api/live_room_party/set_main_seat/")
    @FormUrlEncoded
    suspend fun liveRoomPartySetMainSeat(
        @Field("room_id") roomId: Int,
        @Field("target_seat_no") targetSeatNo: Int,
    ): ZpServerResult<ZpEmpty>

    @POST("/api/live_room_party/set_member_camera/")
    @FormUrlEncoded
    suspend fun liveRoomPartySetMemberCamera(
        @Field("is_open") isOpen: Boolean,
        @Field("room_id") roomId: Int,
    ): ZpServerResult<ZpEmpty>

    @POST("/api/live_room_party/set_member_mic/")
    @FormUrlEncoded
    suspend fun liveRoomPartySetMemberMic(
        @Field("is_open") isOpen: Boolean,
        @Field("room_id") roomId: Int,
    ): ZpServerResult<ZpEmpty>

    @POST("/api/live_room_party/set_room_allow_manager/")
    @FormUrlEncoded
    suspend fun liveRoomPartySetRoomAllowManager(
        @Field("is_open") isOpen: Boolean,
        @Field("room_id") roomId: Int,
    ): ZpServerResult<ZpEmpty>

    @POST("/api/live_room_party/set_room_allow_open_camera/")
    @FormUrlEncoded
    suspend fun liveRoomPartySetRoomAllowOpenCamera(
        @Field("is_open") isOpen: Boolean,
        @Field("room_id") roomId: Int,
    ): ZpServerResult<ZpEmpty>

    @POST("/api/live_room_party/set_room_allow_receive_gift/")
    @FormUrlEncoded
    suspend fun liveRoomPartySetRoomAllowReceiveGift(
        @Field("is_open") isOpen: Boolean,
        @Field("room_id") roomId: Int,
    ): ZpServerResult<ZpEmpty>

    /**
     * The enum is turned into text by Retrofit's string converter, which uses its toString() when
     * no custom converter is installed.
     */
    @POST("/api/live_room_party/set_room_layout/")
    @FormUrlEncoded
    suspend fun liveRoomPartySetRoomLayout(
        @Field("layout") layout: LiveRoomPartyLayoutEnum,
        @Field("room_id") roomId: Int,
    ): ZpServerResult<ZpEmpty>

    @POST("/api/live_room_party/set_room_seat_need_confirm/")
    @FormUrlEncoded
    suspend fun liveRoomPartySetRoomSeatNeedConfirm(
        @Field("is_open") isOpen: Boolean,
        @Field("room_id") roomId: Int,
    ): ZpServerResult<ZpEmpty>

    @POST("/api/live_room_party/set_seat_config_active/")
    @FormUrlEncoded
    suspend fun liveRoomPartySetSeatConfigActive(
        @Field("is_active") isActive: Boolean,
        @Field("room_id") roomId: Int,
        @Field("seat_no") seatNo: Int,
    ): ZpServerResult<ZpEmpty>

    /**
     * Unlike the room-level setting calls above, which return ZpEmpty, this call and the mic
     * variant below return a typed payload.
     */
    @POST("/api/live_room_party/set_seat_config_allow_camera/")
    @FormUrlEncoded
    suspend fun liveRoomPartySetSeatConfigAllowCamera(
        @Field("is_allow_camera") isAllowCamera: Boolean,
        @Field("room_id") roomId: Int,
        @Field("seat_no") seatNo: Int,
    ): ZpServerResult<LiveRoomPartySetSeatConfigAllowCameraRspMsg>

    @POST("/api/live_room_party/set_seat_config_allow_mic/")
    @FormUrlEncoded
    suspend fun liveRoomPartySetSeatConfigAllowMic(
        @Field("is_allow_mic") isAllowMic: Boolean,
        @Field("room_id") roomId: Int,
        @Field("seat_no") seatNo: Int,
    ): ZpServerResult<LiveRoomPartySetSeatConfigAllowMicRspMsg>

    @POST("/api/live_room_party/set_seat_disconnect/")
    @FormUrlEncoded
    suspend fun liveRoomPartySetSeatDisconnect(
        @Field("room_id") roomId: Int,
        @Field("seat_no") seatNo: Int,
    ): ZpServerResult<ZpEmpty>

    /**
     * When layout is left null, only room_id is posted.
     */
    @POST("/api/live_room_party/start_party/")
    @FormUrlEncoded
    suspend fun liveRoomPartyStartParty(
        @Field("layout") layout: LiveRoomPartyLayoutEnum? = null,
        @Field("room_id") roomId: Int,
    ): ZpServerResult<ZpEmpty>

    @POST("/api/live_room_party/stop_party/")
    @FormUrlEncoded
    suspend fun liveRoomPartyStopParty(
        @Field("room_id") roomId: Int,
    ): ZpServerResult<ZpEmpty>
}
