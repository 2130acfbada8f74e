package com.dorbetia.live.push.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.LiveRoomModifyRspMsg

/**
 * 修改直播标题
 */
suspend fun LivePushViewModel.modifyTitleRequest(
    title: String
): ZpResult<LiveRoomModifyRspMsg> {
    // modifyAttrs lists only "title"; description and coverPhoto are passed empty alongside it.
    return liveRoomApi.liveRoomModify(
        modifyAttrs = listOf("title"),
        tagIds = emptyList(),
        description = "",
        title = title,
        coverPhoto = "",
    ).toZpResult()
}
