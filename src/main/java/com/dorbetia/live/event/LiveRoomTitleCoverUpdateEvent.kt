package com.dorbetia.live.event

import com.dorbetia.network.api.LiveRoomTitleCoverRspMsg
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 修改相关事件
 */
class LiveRoomTitleCoverUpdateEvent(
    val titleCover: LiveRoomTitleCoverRspMsg,
    val oldTitleCover: LiveRoomTitleCoverRspMsg? = null
) {
    companion object {
        /**
         * Every new title cover of the user's room; LiveProvider collects it.
         */
        val flow = MutableSharedFlow<LiveRoomTitleCoverUpdateEvent>()
    }
}
