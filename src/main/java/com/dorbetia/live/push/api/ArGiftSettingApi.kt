/*
 * Declares one Retrofit GET call that turns the AR gift block on or off through the ban query
 * flag, sends X-CLI-UT as "3" unless the caller gives another value, and returns an Observable of
 * Boolean.
 */
package com.dorbetia.live.push.api

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.live.http.Data

interface ArGiftSettingApi {
    /**
     * 设置是否屏蔽 AR 礼物
     * @param ban 是否屏蔽
     */
    @Data(value = "ban")
    @GET("/api/live_room/ban_ar_gift/")
    fun banArGift(
        @Query(value = "ban") ban: Boolean,
        @Header("X-CLI-UT") value: String = "3",
    ): Observable<Boolean>
}
