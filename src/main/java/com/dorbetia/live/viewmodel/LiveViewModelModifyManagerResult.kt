/*
 * Suspends on liveRoomModifyManager for the given account, passing isCancel and two empty strings,
 * and wraps the response in a ZpResult.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.LiveRoomModifyManagerRspMsg

suspend fun LiveViewModel.modifyManagerResult(
    accountId: String,
    isCancel: Boolean
): ZpResult<LiveRoomModifyManagerRspMsg> {
    return liveRoomApi.liveRoomModifyManager(
        accountId,
        isCancel,
        "",
        ""
    ).toZpResult()
}
