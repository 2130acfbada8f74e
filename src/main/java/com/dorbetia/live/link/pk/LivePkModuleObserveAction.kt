/*
 * Feeds every room-status value from the state flow into a new LivePkModuleObserveCollector bound
 * to this module and room id, suspending the caller while collection runs.
 */
package com.dorbetia.live.link.pk

import com.dorbetia.live.status.bean.room.RoomStatusCompact
import kotlinx.coroutines.flow.MutableStateFlow

internal class LivePkModuleObserveAction(
    private val roomStatusFlow: MutableStateFlow<RoomStatusCompact>,
    private val module: LivePkModule,
    private val roomId: Int
) {

    // Collecting a state flow never completes on its own
    suspend operator fun invoke() {
        roomStatusFlow.collect(LivePkModuleObserveCollector(module, roomId))
    }

}
