/*
 * Declares GET endpoints for a room's live-star data, each keyed by room_id. They return the
 * entry, the star info, and the task and help-user lists, with both lists filtered by a type
 * parameter.
 */
package com.dorbetia.live.api

import com.dorbetia.live.bean.star.LiveStarInfo
import com.dorbetia.live.bean.star.StarEntry
import com.dorbetia.live.bean.star.StarHelpUserWrap
import com.dorbetia.live.bean.star.StarTaskWrap
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface StarApi {

    /**
     * 获取新星入口
     */
    @GET("/api/live_star/entry/")
    fun getStarEntry(@Query("room_id") roomId: Int): Observable<StarEntry>


    @GET("/api/live_star/tasks/")
    fun getStarTasks(@Query("room_id") roomId: Int, @Query("type") type: Int): Observable<StarTaskWrap>

    @GET("/api/live_star/info/")
    fun getLiveStarInfo(@Query("room_id") roomId: Int): Observable<LiveStarInfo>

    /**
     * Offset and limit go into the query unchanged, so the caller must work out the next page's
     * offset.
     */
    @GET("/api/live_star/help_user_list/")
    fun getStarHelpUserList(@Query("room_id") roomId: Int, @Query("type") type: Int, @Query("offset") offset: Int, @Query("limit") limit: Int): Observable<StarHelpUserWrap>

}
