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
    // attrs lists only "title"; cover is passed empty alongside it.
    return liveRoomApi.liveRoomModify(
        attrs = listOf("title"),
        category = emptyList(),
        title = title,
        cover = "",
        openId = "",
        token = "",
    ).toZpResult()
}
