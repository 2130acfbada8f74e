/*
 * Declares the Retrofit endpoints, returned as RxJava Observables, for recommended rooms: a room
 * list capped by a count that defaults to 4, and a single dialog recommendation keyed by a data
 * string.
 */
package com.dorbetia.live.home.recommend.dialog

import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.home.bean.recommend.RecommendRoom
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.live.http.ListData

interface LiveRecommendApi {

    @GET("/api/live_room/recommend/")
    @ListData("items")
    fun getRecommendRoom(@Query("limit") limit: Int = 4): Observable<List<Room>>


    @GET("/api/live_room/dialog_recommend/")
    fun getDialogRecommendRoom(@Query("data") data: String = ""): Observable<RecommendRoom>
}
