/*
 * Calls the live room audiences API for one room and converts the response with toZpResult; a null
 * aids list is sent as an empty list.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.LiveRoomAudiencesRspMsg

internal suspend fun LiveViewModel.fetchAudiences(
    aids: List<String>?,
    all: Boolean,
    limit: Int?,
    needOfflineDatas: Boolean,
    offset: Int?,
    roomId: Int
): ZpResult<LiveRoomAudiencesRspMsg> {
    return liveRoomApi.liveRoomAudiences(aids ?: emptyList(), all, limit, needOfflineDatas, offset, roomId).toZpResult()
}
