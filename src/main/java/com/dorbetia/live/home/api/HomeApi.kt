/*
 * Retrofit suspend call that must run inside a coroutine and fetches the live custom tab topics as
 * a list.
 */
package com.dorbetia.live.home.api

import com.dorbetia.live.base.bean.LiveCustomTabTopicItem
import retrofit2.http.GET
import retrofit2.live.http.ListData

interface HomeApi {

    @GET("/api/sys/live_custom_tab/")
    @ListData("items")
    suspend fun getLiveCustomTab(): List<LiveCustomTabTopicItem>
}
