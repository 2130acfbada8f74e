/*
 * Declares the Retrofit GETs for a gift wall: loading its tabs and one tab's content for an
 * account id, claiming step and secret awards, and checking whether any award can be claimed.
 */
package com.dorbetia.live.api

import com.dorbetia.live.bean.giftwall.GiftWallAwardStatusItem
import com.dorbetia.live.bean.giftwall.GiftWallItem
import com.dorbetia.live.bean.giftwall.GiftWallTabMsg

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.live.http.Data

interface GiftWallApi {

    @GET("/api/live_gift/gift_wall_tabs/")
    fun getGiftWallTabs(@Query("id")accountId: String): Observable<GiftWallTabMsg>

    /**
     * Takes both a tab id and the account id, and sends the account id under the query key id, as
     * getGiftWallTabs does.
     */
    @GET("/api/live_gift/gift_wall_info/")
    @Data("item")
    fun getGiftWallByTab(@Query("tab_id")tabId: Int,
                         @Query("id")accountId: String): Observable<GiftWallItem>

    /**
     * 领取阶段奖励
     */
    @GET("/api/live_gift/gift_wall_step_gain/")
    @Data("award_item")
    fun gainAward(@Query("id")id: Int): Observable<GiftWallAwardStatusItem>

    /**
     * 领取隐藏奖励
     */
    @GET("/api/live_gift/gift_wall_secret_gain/")
    @Data("award_item")
    fun gainSecretAward(): Observable<GiftWallAwardStatusItem>

    /**
     * 礼物墙是否有可领取的奖励
     */
    @GET("/api/live_gift/gift_wall_status/")
    @Data("is_can_gain")
    fun giftWallStatus(): Observable<Boolean>
}
