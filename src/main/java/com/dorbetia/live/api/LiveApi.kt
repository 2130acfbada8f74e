/*
 * Declares the Retrofit endpoints behind the live-room screens: joining, leaving and commenting in
 * a room, room lists by keyword, category, location or scene, audience and seat lists, banners,
 * rankings and account status. Observable methods send nothing until they are subscribed to.
 * Suspend methods run when awaited in a coroutine and throw on an HTTP error. Paths that start
 * with a slash resolve against the host of the client's base URL. A null Query, Field or Header
 * argument drops that parameter, while an empty string is still sent, with no value.
 */
package com.dorbetia.live.api

import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.bean.room.RoomListData
import com.dorbetia.live.base.network.bean.NoneRsp
import com.dorbetia.live.base.network.client.HttpResult
import com.dorbetia.live.bean.AudiencesResult
import com.dorbetia.live.bean.DistributeRoomResult
import com.dorbetia.live.bean.IsManager
import com.dorbetia.live.bean.LiveAccountStatus
import com.dorbetia.live.bean.LiveCategoryRspMsg
import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.bean.LiveRoomResourcesItem
import com.dorbetia.live.bean.OnlineAudiencesResult
import com.dorbetia.live.bean.RoomAdjacencyResult
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.RoomStatusItem
import com.dorbetia.live.bean.live_room.RoomBySceneMsgRsp
import com.dorbetia.live.bean.rank.CommonRank
import com.dorbetia.live.bean.rank.CommonRankList
import com.dorbetia.live.bean.resource.LiveRoomIndexResourcesMsgRsp
import com.dorbetia.live.bean.userLevel.AccountLevelResult
import com.dorbetia.live.home.bean.CategoryRoomsResult
import com.dorbetia.live.room.entity.CarShowItem
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.live.http.ListData
import retrofit2.live.http.Message

/**
 * X-CLI-UT is added only when a caller passes a value, because its default is null here and
 * Retrofit omits null headers.
 */
interface LiveApi {
    /**
     * Form-encoded, so room_id travels in the POST body rather than in the URL.
     */
    @FormUrlEncoded
    @POST("/api/live_room/quit/")
    @Message
    fun quit(
        @Field("room_id") roomId: Int
    ): Observable<String>

    /**
     * mentions is a single String field, so the caller must pack all mentioned users into it; an
     * empty string still sends mentions= in the body.
     */
    @FormUrlEncoded
    @POST("/api/live_room/comment/")
    @Message
    fun comment(
        @Field("room_id") roomId: Int,
        @Field("comment") comment: String,
        @Field("mentions") mentions: String,
        @Header("X-CLI-UT") value: String? = null
    ): Observable<String>

    /**
     * aids expands to one aid parameter per element, e.g. listOf("a", "b") gives aid=a&aid=b, and
     * null or an empty list sends none. Passing null for offset or limit drops that key instead of
     * sending 0 or 100.
     */
    @GET("/api/live_room/audiences/")
    fun audiences(
        @Query("room_id") roomId: Int,
        @Query("is_all") is_all: Boolean,
        @Query("aid") aids: List<String>? = null,
        @Query("need_offline_datas") need_offline_datas: Boolean = false,
        @Query("need_role") need_role: Boolean = false,
        @Query("offset") offset: Int? = 0,
        @Query("limit") limit: Int? = 100
    ): Observable<AudiencesResult>

    // 在线观众
    @GET("/api/live_room/online_audiences/")
    fun onlineAudiences(
        @Query("room_id") roomId: Int,
        @Query("offset") offset: Int? = 0,
        @Query("limit") limit: Int? = 100
    ): Observable<OnlineAudiencesResult>

    // 点赞
    @FormUrlEncoded
    @POST("/api/live_room/laotie666/")
    @Message
    fun like(
        @Field("room_id") roomId: Int
    ): Observable<String>

    /**
     * status is sent as status1. from defaults to an empty string, so from= is sent unless a
     * caller passes null, while keyword and statusName default to null and are left out. limit and
     * offset have no defaults, e.g. limit 20 with offset 40 skips the first forty rooms.
     */
    @GET("/api/live_room/rooms/")
    fun rooms(
        @Query("keyword") keyword: String? = null,
        @Query("status1") status: Int,
        @Query("statusName") statusName: String? = null,
        @Query("only_follow") only_follow: Boolean,
        @Query("only_signed") only_signed : Boolean=false,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("include_planb") includePlanB: Boolean = true,
        @Query("from") from: String? = "" /*来源*/
    ): Observable<RoomListData>

    // 直播间信息
    @FormUrlEncoded
    @POST("/api/live_room/join/")
    fun join(
        @Field("room_id") roomId: Int,
        @Field("format") format: String = ".flv",
        @Field("from") from: String? = null,
        @Field("tag") tag: String? = null,
        @Field("client_source") clientSource: String = "",
        @Field("source") source: Int = 0,
        @Field("source_tag") sourceTag: String? = null,
        @Field("params") params: String? = null,
        @Header("X-CLI-UT") headerUt: Int? = null
    ): Observable<RoomDetail>

    /**
     * Returns IsManager directly, so an error status reaches the caller as a thrown exception
     * rather than as an onError event.
     */
    @GET("/api/live_room/am_i_manager/")
    suspend fun amIManager(
        @Query("room_id") room_id: Int
    ): IsManager

    /**
     * Location is sent as Float latitude and longitude, with distance as a String; by default it
     * asks for the first 100 rooms with include_planb=true.
     */
    @GET("/api/live_room/lbs_rooms/")
    fun getLBSRooms(
        @Query("latitude") latitude: Float,
        @Query("longitude") longitude: Float,
        @Query("distance") distance: String,
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 100,
        @Query("include_planb") includePlanB: Boolean = true
    ): Observable<RoomListData>

    @FormUrlEncoded
    @POST("/api/live_room/modify_pull_settings/")
    fun modifyPullSettings(
        @Field("pull_level") pullLevel: Int,
        @Field("room_id") roomId: Int
    ): Observable<NoneRsp>

    /**
     * version defaults to 1, whereas categoryRooms below makes every caller pass it.
     */
    @GET("/api/live_room/categories/")
    fun getCategoryList(
        @Query("scene") scene: Int,
        @Query("version") version: Int = 1
    ): Observable<LiveCategoryRspMsg>

    @GET("/api/live_room/index_resources/")
    fun getIndexResources(): Observable<LiveRoomIndexResourcesMsgRsp>

    /**
     * Typed as a bare List under ListData("items"), like banner and getRoomStatus; category_id has
     * no default.
     */
    @GET("/api/live_room/resources/")
    @ListData("items")
    fun getResources(
        @Query("category_id") categoryId: Int
    ): Observable<List<LiveRoomResourcesItem>>

    /**
     * Called with no arguments, this sends position=0, room_id=0, category_id=0 and
     * include_planb=true, and no X-CLI-UT header.
     */
    @GET("/api/live_room/banner/")
    @ListData("items")
    fun banner(
        @Query("position") position: Int = 0,
        @Query("room_id") roomId: Int = 0,
        @Query("category_id") categoryId: Int = 0,
        @Query("include_planb") includePlanB: Boolean = true,
        @Header("X-CLI-UT") value: String? = null
    ): Observable<List<LiveHotBanner>>

    // 附近直播间
    @GET("/api/live_room/room_adjacencies/")
    fun getRoomAdjacency(
        @Query("room_id") roomId: Int,
        @Query("offset") offset: Int,
        @Query("category") category: Int,
        @Query("latitude") latitude: Float = 0f,
        @Query("longitude") longitude: Float = 0f,
        @Query("distance") distance: String = ""
    ): Observable<RoomAdjacencyResult>

    // 直播分类（次列表）
    @GET("/api/live_room/category_rooms/")
    fun categoryRooms(
        @Query("category") category: Int,
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 100,
        @Query("version") version: Int,
        @Query("include_planb") includePlanB: Boolean = true
    ): Observable<CategoryRoomsResult>

    /**
     * Shares its path with the cycle-id overload below. Four positional arguments can only match
     * that overload, because this form also requires account_room_id and cycle_type; these have no
     * defaults and are dropped when null.
     */
    @GET("/api/live_activity/common_ranking_list/")
    suspend fun commonRankList(
        @CommonRank.Name @Query("name") name: String,
        @CommonRank.TYPE @Query("type") type: Int,
        @Query("top") top: Int,
        @Query("room_id") roomId: Int?,
        @Query("account_room_id") accountRoomId: Int?,
        @Query("cycle_type") cycleType: Int?,
        @Query("info_detail") infoDetail: Boolean = false,
        @Query("is_invisible") isInvisible: Boolean = true
    ): CommonRankList

    /** The same board by cycle id (e.g. `contribute_20260101`), a page at a time. */
    @GET("/api/live_activity/common_ranking_list/")
    suspend fun commonRankList(
        @Query("cycle_id") cycleId: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("room_id") roomId: Int?,
        @Query("info_detail") infoDetail: Boolean = false,
        @Query("is_invisible") isInvisible: Boolean = true
    ): CommonRankList

    // 分发直播间
    @GET("/api/live_room/distribution/")
    fun getDistributionRoom(
        @Query("position") position: Int,
        @Query("category") category: Int,
        @Query("exclude_rid") excludeRid: List<Int> = ArrayList(),
        @Query("latitude") latitude: Float = 0.0f,
        @Query("longitude") longitude: Float = 0.0f,
        @Query("distance") distance: String = "",
        @Query("need_dialog") needDialog: Boolean = false /*是否需要弹框*/,
        @Query("from_source") fromSource: String = ""
    ): Observable<DistributeRoomResult>

    // 直播场景（直播间按场景分发）
    @GET("/api/live_room/room_by_scene/")
    fun getRoomByScene(
        @Query("scene") scene: String,
        @Query("params") params: String
    ): Observable<RoomBySceneMsgRsp>

    /**
     * offset and limit have no defaults here, unlike the audience lists, which default to 0 and
     * 100.
     */
    @GET("/api/live_room/vip_seats/")
    @ListData("seats")
    fun getNobleSeatList(
        @Query("room_id") roomId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Observable<List<AccountItem>>

    // 豪华赶车列表
    @GET("/api/noble/live_car_list/")
    @ListData("car_list")
    fun getLiveCarList(
        @Query("room_id") roomId: Int
    ): Observable<List<CarShowItem>>

    @GET("/api/live_room/account_status/")
    fun accountStatus(): Observable<LiveAccountStatus>

    /**
     * A form-encoded POST with a String account_id, whereas accountStatus above sends no id at
     * all.
     */
    @FormUrlEncoded
    @POST("/api/live_room/other_account_status/")
    fun otherAccountStatus(
        @Field("account_id") id: String
    ): Observable<LiveAccountStatus>

    /**
     * room_ids is a single String, so the caller must join several ids into it; unlike the List in
     * audiences, Retrofit does not repeat this parameter.
     */
    @GET("/api/live_room/rooms_status/")
    @ListData("items")
    fun getRoomStatus(
        @Query("room_ids") room_ids: String
    ): Observable<List<RoomStatusItem>>


    // 用户等级
    @GET("/api/live_room/account_level/")
    fun accountLevel(): Observable<AccountLevelResult>

    /**
     * 上传后台做与主播PK的截屏
     */
    @FormUrlEncoded
    @POST("/api/activity_may_pk/submit_screenshot/")
    suspend fun submitPkScreenShot(
        @Field("record_id") recordId: Int,
        @Field("url") url: String
    ): HttpResult<Any>
}
