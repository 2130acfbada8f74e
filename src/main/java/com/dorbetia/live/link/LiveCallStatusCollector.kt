/*
 * Opens the live link, passing the call state and PK status, for each room status that reports a
 * live call, and closes it otherwise.
 */
package com.dorbetia.live.link

import com.dorbetia.live.status.bean.room.RoomStatusCompact
import kotlinx.coroutines.flow.FlowCollector

internal class LiveCallStatusCollector(
    private val module: LiveLinkModule
) : FlowCollector<RoomStatusCompact> {

    override suspend fun emit(value: RoomStatusCompact) {
        if (value.isLiveCall) {
            // This runs again on every emitted status while the call lasts, not only on the first
            // one.
            module.openLiveLink(module.roomId, value.liveCallState, value.pkStatus)
        } else {
            // 直播通话结束，尝试关闭
            module.closeLiveLink()
        }
    }
}
