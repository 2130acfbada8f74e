/*
 * Declares an RxJava GET that reports which punishment number is chosen for a room's PK.
 */
package com.dorbetia.live.api

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface PkPunishSelectApi {
    @GET("/api/live_call/select_punishment/")
    fun selectPkPunish(
        @Query("room_id") roomId: Int,
        @Query("punishment") punishment: Int
    ): Observable<Any>
}
