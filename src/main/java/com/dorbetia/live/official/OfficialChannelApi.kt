/*
 * Declares the Retrofit endpoint that fetches the official channel info as an RxJava Observable.
 */
package com.dorbetia.live.official

import com.dorbetia.live.official.bean.OfficialChannelInfo
import io.reactivex.Observable
import retrofit2.http.GET

interface OfficialChannelApi {
    @GET("/api/live_room/official_channel/")
    fun getOfficialChannelInfo(): Observable<OfficialChannelInfo>
}
