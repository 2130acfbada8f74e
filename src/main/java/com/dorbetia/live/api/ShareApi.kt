/*
 * Fetches a room's share info and reports a finished share, both as RxJava GETs.
 */
package com.dorbetia.live.api

import com.dorbetia.network.api.ShareInfoItem
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.live.http.Data
import retrofit2.live.http.Message

interface ShareApi {
    /**
     * acceptPoster and the X-CLI-UT header are left out of the request when null, which is what
     * their defaults give.
     */
    @GET("/api/live_room/share/")
    @Data("share_info")
    fun queryShare(
        @Query("room_id") roomId: Int,
        @Query("scene") scene: Int,
        @Query("accept_poster") acceptPoster: Boolean? = null,
        @Header("X-CLI-UT") x_cli_ut: Int? = null
    ): Observable<ShareInfoItem>

    @GET("/api/live_room/share_done/")
    @Message
    fun shareDone(
        @Query("room_id") roomId: Int,
        @Query("scene") scene: Int,
        @Header("X-CLI-UT") x_cli_ut: Int? = null
    ): Observable<String>
}
