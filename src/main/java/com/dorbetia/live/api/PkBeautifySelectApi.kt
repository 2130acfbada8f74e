/*
 * Declares an RxJava GET that reports which face sticker is chosen for a room's PK.
 */
package com.dorbetia.live.api

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface PkBeautifySelectApi {
    @GET("/api/live_call/select_face_sticker/")
    fun selectPkBeautify(
        @Query("room_id") roomId: Int,
        @Query("face_id") faceId: Int
    ): Observable<Any>

}
