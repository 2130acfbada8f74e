/*
 * Declares the Retrofit endpoints for live rooms: creating, modifying and quitting rooms, audience
 * and share queries, backgrounds, emoticons, moderation and relaying a room's stream to a CDN.
 * Retrofit generates the implementation. Each suspend method builds one HTTP request from its
 * annotated parameters and decodes the reply into a ZpServerResult. POST methods send form-encoded
 * bodies and GET methods send query strings. The update and stop CDN calls identify the relay by a
 * task_id together with room_id.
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
 * A suspend Retrofit method throws HttpException on a non-2xx status instead of returning a
 * ZpServerResult, so callers need to handle both outcomes.
 */
interface LiveRoomApi {

    @FormUrlEncoded
    @POST("/api/live_room/account_status/")
    suspend fun liveRoomAccountStatus(
        @Field("open_id") openId: String? = null,
        @Field("token") token: String? = null,
    ): ZpServerResult<LiveRoomAccountStatusRspMsg>

    /**
     * Retrofit sends each element of aid as a repeated aid field, so an empty list sends no aid at
     * all. The nullable paging and filter flags are omitted unless given.
     */
    @FormUrlEncoded
    @POST("/api/live_room/audiences/")
    suspend fun liveRoomAudiences(
        @Field("aid") aid: List<String>,
        @Field("is_all") isAll: Boolean? = null,
        @Field("limit") limit: Int? = null,
        @Field("need_offline_datas") needOfflineDatas: Boolean? = null,
        @Field("offset") offset: Int? = null,
        @Field("room_id") roomId: Int,
    ): ZpServerResult<LiveRoomAudiencesRspMsg>

    /**
     * room_type is required and is serialised through the client's configured string converter,
     * while layout is optional.
     */
    @FormUrlEncoded
    @POST("/api/live_room/background_list/")
    suspend fun liveRoomBackgroundList(
        @Field("layout") layout: Int? = null,
        @Field("room_id") roomId: Int,
        @Field("room_type") roomType: LiveRoomTypeEnum,
    ): ZpServerResult<LiveRoomBackgroundListRspMsg>

    /**
     * open_id and token are non-null here, so they are always sent, unlike account_status where
     * both may be dropped.
     */
    @FormUrlEncoded
    @POST("/api/live_room/create/")
    suspend fun liveRoomCreate(
        @Field("client_source") clientSource: JoinRoomClientSourceEnum? = null,
        @Field("cover") cover: String? = null,
        @Field("init_intro") initIntro: Boolean? = null,
        @Field("is_audio_ktv") isAudioKtv: Boolean? = null,
        @Field("is_voice") isVoice: Boolean? = null,
        @Field("open_id") openId: String,
        @Field("title") title: String? = null,
        @Field("token") token: String,
        @Field("voice_layout") voiceLayout: LiveRoomVoiceLayoutEnum? = null,
    ): ZpServerResult<LiveRoomCreateRspMsg>

    /**
     * Returns ZpEmpty, so the caller learns only whether the server accepted the emoticon, with no
     * payload.
     */
    @FormUrlEncoded
    @POST("/api/live_room/emoticon/")
    suspend fun liveRoomEmoticon(
        @Field("eid") eid: Int,
        @Field("open_id") openId: String? = null,
        @Field("room_id") roomId: Int,
        @Field("token") token: String? = null,
        @Field("type") type: EmoticonTypeEnum? = null,
    ): ZpServerResult<ZpEmpty>

    /**
     * A GET request, so room_id travels in the query string rather than a form body.
     */
    @GET("/api/live_room/get_full_status/")
    suspend fun liveRoomGetFullStatus(
        @Query("room_id") roomId: Int,
    ): ZpServerResult<LiveRoomGetFullStatusRspMsg>

    /**
     * is_push has no default and must be chosen on every call.
     */
    @FormUrlEncoded
    @POST("/api/live_room/get_rtc_info/")
    suspend fun liveRoomGetRtcInfo(
        @Field("is_push") isPush: Boolean,
        @Field("room_id") roomId: Int,
    ): ZpServerResult<LiveRoomGetRtcInfoRspMsg>

    @GET("/api/live_room/get_share/")
    suspend fun liveRoomGetShare(
        @Query("name") name: String,
        @Query("open_id") openId: String? = null,
        @Query("room_id") roomId: Int? = null,
        @Query("token") token: String? = null,
    ): ZpServerResult<LiveRoomGetShareRspMsg>

    @GET("/api/live_room/get_shares/")
    suspend fun liveRoomGetShares(
        @Query("names") names: List<String>,
        @Query("open_id") openId: String? = null,
        @Query("room_id") roomId: Int? = null,
        @Query("token") token: String? = null,
    ): ZpServerResult<LiveRoomGetSharesRspMsg>

    /**
     * attrs and category are required but may be empty lists. An empty list produces no field of
     * that name in the body, while the null optional fields are left out.
     */
    @FormUrlEncoded
    @POST("/api/live_room/modify/")
    suspend fun liveRoomModify(
        @Field("attrs") attrs: List<String>,
        @Field("category") category: List<Int>,
        @Field("cover") cover: String? = null,
        @Field("latitude") latitude: Float? = null,
        @Field("longitude") longitude: Float? = null,
        @Field("offline_tips") offlineTips: String? = null,
        @Field("open_id") openId: String,
        @Field("title") title: String? = null,
        @Field("token") token: String,
    ): ZpServerResult<LiveRoomModifyRspMsg>

    /**
     * When is_cancel is null the field is not sent at all.
     */
    @FormUrlEncoded
    @POST("/api/live_room/modify_manager/")
    suspend fun liveRoomModifyManager(
        @Field("id") id: String,
        @Field("is_cancel") isCancel: Boolean? = null,
        @Field("open_id") openId: String,
        @Field("token") token: String,
    ): ZpServerResult<LiveRoomModifyManagerRspMsg>

    /**
     * Every video parameter is required, so the caller must supply bitrate, fps and dimensions
     * even when disable_video is true.
     */
    @FormUrlEncoded
    @POST("/api/live_room/push_to_cdn/")
    suspend fun liveRoomPushToCdn(
        @Field("disable_video") disableVideo: Boolean,
        @Field("push_url") pushUrl: String,
        @Field("room_id") roomId: Int,
        @Field("video_bitrate") videoBitrate: Int,
        @Field("video_fps") videoFps: Int,
        @Field("video_height") videoHeight: Int,
        @Field("video_width") videoWidth: Int,
    ): ZpServerResult<LiveRoomPushToCdnRspMsg>

    /**
     * keep_film, open_id and token are only sent when non-null, and room_id is always sent.
     */
    @FormUrlEncoded
    @POST("/api/live_room/quit/")
    suspend fun liveRoomQuit(
        @Field("keep_film") keepFilm: Boolean? = null,
        @Field("open_id") openId: String? = null,
        @Field("room_id") roomId: Int,
        @Field("token") token: String? = null,
    ): ZpServerResult<LiveRoomQuitRspMsg>

    @FormUrlEncoded
    @POST("/api/live_room/set_background/")
    suspend fun liveRoomSetBackground(
        @Field("background_id") backgroundId: Int,
        @Field("layout") layout: Int? = null,
        @Field("room_id") roomId: Int,
        @Field("room_type") roomType: LiveRoomTypeEnum,
    ): ZpServerResult<ZpEmpty>

    /**
     * share and share_done take the same open_id, room_id and scene query parameters. Every
     * parameter here is optional, so a call with no arguments sends an empty query.
     */
    @GET("/api/live_room/share/")
    suspend fun liveRoomShare(
        @Query("accept_poster") acceptPoster: Boolean? = null,
        @Query("open_id") openId: String? = null,
        @Query("room_id") roomId: Int? = null,
        @Query("scene") scene: Int? = null,
    ): ZpServerResult<LiveRoomShareRspMsg>

    @GET("/api/live_room/share_done/")
    suspend fun liveRoomShareDone(
        @Query("open_id") openId: String? = null,
        @Query("room_id") roomId: Int? = null,
        @Query("scene") scene: Int? = null,
    ): ZpServerResult<ZpEmpty>

    /**
     * expire is a required Int sent as-is, with no conversion of units in this method.
     */
    @FormUrlEncoded
    @POST("/api/live_room/silence/")
    suspend fun liveRoomSilence(
        @Field("expire") expire: Int,
        @Field("id") id: String,
        @Field("open_id") openId: String,
        @Field("token") token: String,
    ): ZpServerResult<ZpEmpty>

    /**
     * task_id identifies the relay to stop, alongside the room_id it belongs to.
     */
    @FormUrlEncoded
    @POST("/api/live_room/stop_push_to_cdn/")
    suspend fun liveRoomStopPushToCdn(
        @Field("room_id") roomId: Int,
        @Field("task_id") taskId: String,
    ): ZpServerResult<ZpEmpty>

    /**
     * No room_id or token is sent, so the request carries only the close_mic flag.
     */
    @FormUrlEncoded
    @POST("/api/live_room/streamer_set_mic/")
    suspend fun liveRoomStreamerSetMic(
        @Field("close_mic") closeMic: Boolean,
    ): ZpServerResult<ZpEmpty>

    /**
     * open_id and token are required, and cate_version is dropped from the query when null.
     */
    @GET("/api/live_room/title_cover/")
    suspend fun liveRoomTitleCover(
        @Query("cate_version") cateVersion: Int? = null,
        @Query("open_id") openId: String,
        @Query("token") token: String,
    ): ZpServerResult<LiveRoomTitleCoverRspMsg>

    /**
     * Takes the same task_id as stop_push_to_cdn and changes only the push URL and the video
     * dimensions.
     */
    @FormUrlEncoded
    @POST("/api/live_room/update_push_to_cdn/")
    suspend fun liveRoomUpdatePushToCdn(
        @Field("push_url") pushUrl: String,
        @Field("room_id") roomId: Int,
        @Field("task_id") taskId: String,
        @Field("video_height") videoHeight: Int,
        @Field("video_width") videoWidth: Int,
    ): ZpServerResult<ZpEmpty>
}
