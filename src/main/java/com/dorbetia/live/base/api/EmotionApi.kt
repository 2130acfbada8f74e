package com.dorbetia.live.base.api

import com.dorbetia.live.base.bean.emoticon.EmoticonSeriesItem
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.live.http.ListData

/**
 * 表情 (the live.base models of com.dorbetia.live.emotion.EmotionApi's calls)
 */
interface EmotionApi {
    /**
     * 获取相关可用表情配置
     */
    @GET("/api/emoticon_series/list/")
    @ListData("items")
    fun getEmotionList(
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 100
    ): Observable<List<EmoticonSeriesItem>>

    /**
     * 在直播间发送表情
     */
    @GET("/api/live_room/emoticon/")
    fun sendEmotionOnRoom(
        @Query("room_id") roomId: Int,
        @Query("eid") id: Int
    ): Observable<Any>
}
