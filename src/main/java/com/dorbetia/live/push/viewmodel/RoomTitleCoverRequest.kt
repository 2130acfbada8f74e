/*
 * Fetches the room's title and cover through liveRoomApi and returns the response as a ZpResult to
 * a suspending caller.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.LiveRoomTitleCoverRspMsg

class RoomTitleCoverRequest(private val viewModel: LivePushViewModel) {

    suspend fun execute(): ZpResult<LiveRoomTitleCoverRspMsg> =
            viewModel.liveRoomApi.liveRoomTitleCover(null, "", "").toZpResult()

}
