package com.dorbetia.live.push.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.LiveRoomModifyRspMsg

suspend fun LivePushViewModel.modifyOfflineContentRequest(
    content: String
): ZpResult<LiveRoomModifyRspMsg> {
    // Same call as the title and location updates, with only "offline_tips" named in modifyAttrs.
    return liveRoomApi.liveRoomModify(
        modifyAttrs = listOf("offline_tips"),
        tagIds = emptyList(),
        description = "",
        coverPhoto = "",
        offlineTips = content,
    ).toZpResult()
}
