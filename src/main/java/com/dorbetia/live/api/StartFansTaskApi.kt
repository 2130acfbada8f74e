/*
 * Declares a parameterless RxJava GET that starts a fans hot task.
 */
package com.dorbetia.live.api

import com.dorbetia.live.bean.LaunchBoostTaskResult
import io.reactivex.Observable
import retrofit2.http.GET

interface StartFansTaskApi {
    @GET("/api/live_fans/start_hot_task/")
    fun startHotTask(): Observable<LaunchBoostTaskResult>
}
