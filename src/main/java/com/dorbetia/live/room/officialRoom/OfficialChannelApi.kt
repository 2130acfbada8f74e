/*
 * Retrofit service with a single suspending GET that returns official channel info wrapped in a
 * ZpServerResult.
 */
package com.dorbetia.live.room.officialRoom

import com.dorbetia.comm.ZpServerResult
import com.dorbetia.live.room.officialRoom.bean.OfficialChannelInfo
import retrofit2.http.GET
import retrofit2.live.http.FullBody

interface OfficialChannelApi {
    @GET("/api/live_room/official_channel/")
    @FullBody
    suspend fun getOfficialChannelInfo() : ZpServerResult<OfficialChannelInfo>
}
