/*
 * Retrofit endpoints for albums, modules, shows and show subscriptions. Each is a suspend GET
 * whose response is wrapped in HttpResult and marked @FullBody.
 */
package com.dorbetia.live.programmes.api

import com.dorbetia.live.base.network.client.HttpResult
import com.dorbetia.live.programmes.bean.LiveAlbumGetAlbumRsp
import com.dorbetia.live.programmes.bean.LiveAlbumGetModuleRsp
import com.dorbetia.live.programmes.bean.LiveAlbumGetShowMsgRsp
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.live.http.FullBody

interface ProgrammesApi {

    @GET("/api/live_album/get_album/")
    @FullBody
    suspend fun getAlbums(): HttpResult<LiveAlbumGetAlbumRsp>

    /**
     * albumId defaults to 0, so callers may omit it, but album_id=0 is still sent.
     */
    @GET("/api/live_album/get_module/")
    @FullBody
    suspend fun getModule(
        @Query("view_id") viewId:Int,
        @Query("module_id") moduleId:Int,
        @Query("album_id") albumId:Int = 0
    ): HttpResult<LiveAlbumGetModuleRsp>

    @GET("/api/live_album/get_show/")
    @FullBody
    suspend fun getShow(
        @Query("album_id") albumId: Int
    ): HttpResult<LiveAlbumGetShowMsgRsp>

    /**
     * Subscribing takes a show_id rather than an album id, and its body is left untyped as Any.
     */
    @GET("/api/live_album/subscribe/")
    @FullBody
    suspend fun subscribeAlbum(@Query("show_id") showId: Int): HttpResult<Any>

    @GET("/api/live_album/cancel_subscription/")
    @FullBody
    suspend fun unsubscribeAlbum(@Query("show_id") showId: Int): HttpResult<Any>

}
