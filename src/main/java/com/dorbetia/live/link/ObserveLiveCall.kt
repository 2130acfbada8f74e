/*
 * Collects room status until cancelled, because collecting a StateFlow never completes;
 * LiveCallStatusCollector opens or closes the live link for each value.
 */
package com.dorbetia.live.link

import com.dorbetia.live.status.bean.room.RoomStatusCompact
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 观察直播通话
 */
private suspend fun observeLiveCall(
    module: LiveLinkModule,
    roomStatusFlow: MutableStateFlow<RoomStatusCompact>
) {
    roomStatusFlow.collect(LiveCallStatusCollector(module))
}
