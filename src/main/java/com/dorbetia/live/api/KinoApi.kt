/*
 * One Retrofit endpoint that receives a promote task on a caller-chosen host.
 */
package com.dorbetia.live.api

import com.dorbetia.live.bean.kino.ReceivePromoteTaskResult
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface KinoApi {

    /**
     * Because this URL is absolute, host fills {host} at call time and the Retrofit base URL is
     * ignored.
     */
    @GET("https://{host}/api/task/receive_promote_task/")
    fun receivePromoteTask(
        @Path("host") host: String,
        @Query("promote_id") promote_id: Int
    ): Observable<ReceivePromoteTaskResult>
}
