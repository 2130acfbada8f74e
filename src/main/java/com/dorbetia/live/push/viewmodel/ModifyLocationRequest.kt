package com.dorbetia.live.push.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.LiveRoomModifyRspMsg

suspend fun LivePushViewModel.modifyLocationRequest(
    latitude: Float,
    longitude: Float
): ZpResult<LiveRoomModifyRspMsg> {
    // modifyAttrs names the one field being changed; the other text arguments are passed empty.
    return liveRoomApi.liveRoomModify(
        modifyAttrs = listOf("location"),
        tagIds = emptyList(),
        longitude = longitude,
        latitude = latitude,
        description = "",
        coverPhoto = "",
    ).toZpResult()
}
