/*
 * Declares the Retrofit endpoints used to load gift catalogs, send gifts paid with diamonds or
 * taken free from the packet, and read gift records, descriptions, ambassador info and gift packs.
 * Most calls return an RxJava Observable, but preloadGifts is a suspend function. GET calls pass
 * their arguments as query parameters, while form POSTs pass them as url-encoded fields.
 */
package com.dorbetia.live.api

import com.dorbetia.live.bean.ambassador.GiftAmbassadorResult
import com.dorbetia.live.bean.buy.BuyAnythingResult
import com.dorbetia.live.bean.gift.AllTabGiftResult
import com.dorbetia.live.bean.gift.BuyResult
import com.dorbetia.live.bean.gift.FreeGift
import com.dorbetia.live.bean.gift.FreeGiftResult
import com.dorbetia.live.bean.gift.Gift
import com.dorbetia.live.bean.gift.GiftDescItem
import com.dorbetia.live.bean.gift.GiftPackItem
import com.dorbetia.live.bean.gift.LiveGiftPreloadResult
import com.dorbetia.live.bean.gift.PacketGift
import com.dorbetia.live.bean.gift.PacketGiftResult
import com.dorbetia.live.bean.profit.GiftRecordResult

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.live.http.Data
import retrofit2.live.http.ListData

/**
 * Form POSTs send each Field as a url-encoded body parameter. A null accountId, which is the
 * default in buyGiftByDiamonds and givePacketGift, is left out of the form by Retrofit.
 * audienceRecord sends its list of types as one repeated field per element, for example
 * types=1&types=2. givePacketGift and giveFreeGift post to the same path but send different
 * fields: giveFreeGift sends scene instead of account_id and decodes a FreeGiftResult.
 */
interface GiftApi {
    @GET("/api/sys/preload_files/")
    @ListData("url")
    fun preloadFiles(): Observable<List<String>>

    /**
     * As a suspend call, it returns the decoded result or throws, instead of emitting through an
     * Observable. A null roomId is dropped from the query.
     */
    @GET("/api/live_gift/preload_gifts/")
    suspend fun preloadGifts(@Query("room_id") roomId: Int?): LiveGiftPreloadResult

    /**
     * Unlike queryByRoomGifts and queryFansGifts, it takes no room id and emits a plain list of
     * Gift.
     */
    @GET("/api/live_gift/query/")
    @ListData("items")
    fun queryAllGifts(): Observable<List<Gift>>

    /**
     * Decodes an AllTabGiftResult for the room rather than a flat list like the other gift
     * queries.
     */
    @GET("/api/live_gift/query_by_room/")
    fun queryByRoomGifts(@Query("room_id") room_id: Int): Observable<AllTabGiftResult>

    @GET("/api/live_gift/fans_query/")
    @ListData("items")
    fun queryFansGifts(@Query("room_id") room_id: Int): Observable<List<Gift>>

    /**
     * 钻石购买礼物
     */
    @FormUrlEncoded
    @POST("/api/live_gift/diamonds_buy_gift/")
    fun buyGiftByDiamonds(
            @Field("room_id") roomId: Int,
            @Field("account_id") accountId: String? = null,
            @Field("gift_id") giftId: Int,
            @Field("count") count: Int,
            @Field("combo_id") comboId: Long,
            @Field("scene")scene: String?
    ): Observable<BuyResult>

    /**
     * 发放背包中免费礼物
     */
    @FormUrlEncoded
    @POST("/api/live_gift/give_packet_gift/")
    fun givePacketGift(
            @Field("room_id") roomId: Int,
            @Field("account_id") accountId: String? = null,
            @Field("gift_id") giftId: Int,
            @Field("count") count: Int,
            @Field("combo_id") comboId: Long,
    ): Observable<PacketGiftResult>

    /**
     * 发放免费礼物
     */
    @FormUrlEncoded
    @POST("/api/live_gift/give_packet_gift/")
    fun giveFreeGift(
            @Field("room_id") roomId: Int,
            @Field("gift_id") giftId: Int,
            @Field("count") count: Int,
            @Field("combo_id") combo_id: Long,
            @Field("scene")scene: String?
    ): Observable<FreeGiftResult>

    /** 免费礼物 - 背包礼物 */
    @GET("/api/live_gift/get_packet_gifts/")
    @ListData("gifts")
    fun getPacketGifts(): Observable<List<PacketGift>>

    /** 领取免费礼物 */
    @GET("/api/live_gift/fetch_free/")
    fun fetchFreeGift(@Query("room_id") roomId: Int, @Query("tag")tag: String = ""): Observable<FreeGift>

    /** 观众礼物记录 */
    @FormUrlEncoded
    @POST("/api/live_gift/audience_record/")
    fun audienceRecord(@Field("offset") offset: Int, @Field("limit") limit: Int, @Field("types")type: List<Int>): Observable<GiftRecordResult>

    @GET("/api/live_gift/gift_desc/")
    @ListData("items")
    fun getGiftDesc(): Observable<List<GiftDescItem>>

    /**
     * 软妹蛋转赠
     */
    @FormUrlEncoded
    @POST("/api/live_gift/buy_anything/")
    fun buyAnything(
        @Field("coupon_id")coupon_id: String,
        @Field("extra_data")extraData: String = ""
    ): Observable<BuyAnythingResult>

    @GET("/api/live_gift/get_ambassador_info/")
    fun getAmbassadorInfo(): Observable<GiftAmbassadorResult>

    /**
     * Declared as a POST but sends no fields, and its item list is read through Data rather than
     * ListData.
     */
    @POST("/api/live_gift/get_gift_pack_list/")
    @Data("items")
    fun getGiftPackList(): Observable<List<GiftPackItem>>
}
