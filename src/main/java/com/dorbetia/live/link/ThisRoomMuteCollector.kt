/*
 * Keeps the module's thisRoomMute flag in step with the streamer's closeMic and, when it changes
 * during a live call, reopens the live link with the current room status.
 */
package com.dorbetia.live.link

import com.dorbetia.live.status.bean.room.RoomBroadcastStreamerStatus
import com.dorbetia.live.status.bean.room.RoomStatusCompact
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class ThisRoomMuteCollector(
    private val module: LiveLinkModule,
    private val roomStatusFlow: MutableStateFlow<RoomStatusCompact>
) : FlowCollector<RoomBroadcastStreamerStatus> {
    override suspend fun emit(value: RoomBroadcastStreamerStatus) {
        // Equal values are skipped, so true followed by true does nothing.
        if (module.thisRoomMute == value.closeMic) {
            return
        }
        module.thisRoomMute = value.closeMic
        // The room status is read as a snapshot; outside a live call the new flag is only stored.
        if (roomStatusFlow.value.isLiveCall) {
            module.openLiveLink(module.roomId, roomStatusFlow.value.liveCallState, roomStatusFlow.value.pkStatus)
        }
    }
}
