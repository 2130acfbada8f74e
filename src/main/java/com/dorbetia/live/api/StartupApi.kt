/*
 * Startup requests: fetch startup data and popups from fixed paths, and hit any full URL through
 * callback.
 */
package com.dorbetia.live.api

import com.dorbetia.live.bean.startup.StartupPopups
import com.dorbetia.live.bean.startup.StartupResult
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Url
import retrofit2.live.http.FullBody

interface StartupApi {
    @GET("/api/sys/live_startup/")
    fun liveStartup(): Observable<StartupResult>

    @GET
    @FullBody
    fun callback(@Url url: String): Observable<String>

    @GET("/api/sys/live_startup_popups/")
    fun liveStartupPopups(): Observable<StartupPopups>
}
