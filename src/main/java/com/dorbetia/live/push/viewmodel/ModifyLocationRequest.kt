package com.dorbetia.live.push.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.LiveRoomModifyRspMsg

suspend fun LivePushViewModel.modifyLocationRequest(
    latitude: Float,
    longitude: Float
): ZpResult<LiveRoomModifyRspMsg> {
    // attrs names the one field being changed; the other text arguments are passed empty.
    return liveRoomApi.liveRoomModify(
        attrs = listOf("location"),
        category = emptyList(),
        longitude = longitude,
        latitude = latitude,
        cover = "",
        openId = "",
        token = "",
    ).toZpResult()
}
