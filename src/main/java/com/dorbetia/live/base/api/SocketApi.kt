/*
 * Retrofit endpoint that fetches the live server's websocket address inside a coroutine.
 */
package com.dorbetia.live.base.api

import com.dorbetia.live.base.bean.SocketUrlWrapper
import retrofit2.http.GET

interface SocketApi {

    /**
     * 获取 直播服务器ip
     *
     * @return 地址
     */
    @GET("/api/live_room/get_websocket/")
    suspend fun getWebSocketUrl(): SocketUrlWrapper
}
