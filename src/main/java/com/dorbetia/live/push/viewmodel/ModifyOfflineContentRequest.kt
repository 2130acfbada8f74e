package com.dorbetia.live.push.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.LiveRoomModifyRspMsg

suspend fun LivePushViewModel.modifyOfflineContentRequest(
    content: String
): ZpResult<LiveRoomModifyRspMsg> {
    // Same call as the title and location updates, with only "offline_tips" named in attrs.
    return liveRoomApi.liveRoomModify(
        attrs = listOf("offline_tips"),
        category = emptyList(),
        cover = "",
        openId = "",
        token = "",
        offlineTips = content,
    ).toZpResult()
}
