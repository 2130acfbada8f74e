/*
 * Maps each room-status snapshot onto PK module calls. During a live call, it refreshes the
 * launch-PK view and then shows or closes PK according to the PK flag. Outside a live call, it
 * closes both the call and PK.
 */
package com.dorbetia.live.link.pk

import com.dorbetia.live.status.bean.room.RoomStatusCompact
import kotlinx.coroutines.flow.FlowCollector

internal class LivePkModuleObserveCollector(
    private val module: LivePkModule,
    private val roomId: Int,
): FlowCollector<RoomStatusCompact> {
    override suspend fun emit(compact: RoomStatusCompact) {
        if (compact.isLiveCall) {
            module.updateLaunchPkView(compact.liveCallState, compact.isPk)
            if (compact.isPk) {
                module.showPk(roomId, compact.liveCallState, compact.pkStatus)
            } else {
                module.closePk()
            }
        } else {
            // PK is closed here even if isPk is still set, because a snapshot without a live call
            // takes this branch.
            module.closeLiveCall()
            module.closePk()
        }
    }
}
