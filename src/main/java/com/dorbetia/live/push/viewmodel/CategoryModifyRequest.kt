/*
 * Wraps one room-modify call that changes the room category and returns the API response as a
 * ZpResult.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.LiveRoomModifyRspMsg

class CategoryModifyRequest(
    private val viewModel: LivePushViewModel,
    private val categoryId: Int
) {
    /**
     * Only "category" is named as a field, and categoryId goes in the matching integer value list;
     * the other arguments are null or empty.
     */
    suspend fun execute(): ZpResult<LiveRoomModifyRspMsg> =
        viewModel.liveRoomApi.liveRoomModify(
            listOf("category"),
            listOf(categoryId),
            null,
            null,
            null,
            null,
            "",
            null,
            ""
        ).toZpResult()
}
