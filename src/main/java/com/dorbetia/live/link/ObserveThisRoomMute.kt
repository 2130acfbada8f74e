/*
 * Feeds streamer status into a ThisRoomMuteCollector, which tracks mic closing and may reopen the
 * live link.
 */
package com.dorbetia.live.link

import com.dorbetia.live.status.bean.room.RoomBroadcastStreamerStatus
import com.dorbetia.live.status.bean.room.RoomStatusCompact
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 观察本房间状态变化
 */
private suspend fun observeThisRoomMute(
    module: LiveLinkModule,
    roomStreamerStatusFlow: MutableStateFlow<RoomBroadcastStreamerStatus>,
    roomStatusFlow: MutableStateFlow<RoomStatusCompact>
) {
    // This suspends until cancelled; the room status flow is only read by the collector, never
    // collected.
    roomStreamerStatusFlow.collect(ThisRoomMuteCollector(module, roomStatusFlow))
}
