/*
 * Wraps one room-modify call that changes the room cover and returns the API response as a
 * ZpResult.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.LiveRoomModifyRspMsg

class CoverModifyRequest(
    private val viewModel: LivePushViewModel,
    private val cover: String
) {
    /**
     * The integer value list stays empty because the cover goes in its own string argument.
     */
    suspend fun execute(): ZpResult<LiveRoomModifyRspMsg> =
        viewModel.liveRoomApi.liveRoomModify(
            listOf("cover"),
            emptyList(),
            cover,
            null,
            null,
            null,
            "",
            null,
            ""
        ).toZpResult()
}
